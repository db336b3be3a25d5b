/*
 * Supplies a value on demand; the service containers hand these out for their registered services.
 */
package unnamed;

public interface Provider
{
    Object get();
}
