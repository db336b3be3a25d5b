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

    default Set getSet(ServiceKey key) {
        return (Set) getSetProvider(key).get();
    }

    default Provider getProvider(Class clazz) {
        return findProvider(ServiceKey.of(clazz));
    }

    default Object getServiceOrNull(ServiceKey key) {
        Provider provider = findProvider(key);
        if (provider == null) {
            return null;
        } else {
            return provider.get();
        }
    }

    Provider getSetProvider(ServiceKey key);

    DeferredProvider getDeferredProvider(ServiceKey key);

    Provider findProvider(ServiceKey key);
}
