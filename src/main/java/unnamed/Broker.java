/*
 * The type under which a container's broker service is registered; lookups name only its class.
 */
package unnamed;

public interface Broker
{
}
