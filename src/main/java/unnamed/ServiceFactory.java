/*
 * Builds one service from the container's other services.
 */
package unnamed;

public interface ServiceFactory
{
    Object create(RestrictedContainer container);
}
