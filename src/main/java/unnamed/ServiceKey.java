/*
 * Names a service by its class in container lookups; two keys for the same class are equal.
 */
package unnamed;

public final class ServiceKey
{
    public final Class type;

    private ServiceKey(final Class type) {
        this.type = type;
    }

    public static ServiceKey of(final Class type) {
        return new ServiceKey(type);
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof ServiceKey && ((ServiceKey) o).type.equals(this.type);
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }
}
