/*
 * Provides service lookup, with every default method built on three lookups: findProvider,
 * getSetProvider and getDeferredProvider. Class-based methods wrap the class in a ServiceKey
 * first. getServiceOrNull returns null when no provider is registered, while getSet calls get() on
 * the set provider directly.
 */
package unnamed;

import java.util.Set;

public interface ServiceContainer {
    default Object getService(Class clazz) {
        return getServiceOrNull(ServiceKey.of(clazz));
    }

    default DeferredProvider getBrokerDeferred() {
        return getDeferredProvider(ServiceKey.of(Broker.class));
    }

    default Set getSet(ServiceKey anInterface) {
        return (Set) getSetProvider(anInterface).get();
    }

    default Provider getProvider(Class clazz) {
        return findProvider(ServiceKey.of(clazz));
    }

    default Object getServiceOrNull(ServiceKey key) {
        Provider recognition = findProvider(key);
        if (recognition == null) {
            return null;
        } else {
            return recognition.get();
        }
    }

    Provider getSetProvider(ServiceKey anInterface);

    DeferredProvider getDeferredProvider(ServiceKey anInterface);

    Provider findProvider(ServiceKey anInterface);
}
