/*
 * The container a service factory is given: it sees only the services the factory declared, and
 * inherits every lookup built on the three basic ones from ServiceContainer.
 */
package unnamed;

public abstract class RestrictedContainer implements ServiceContainer
{
}
