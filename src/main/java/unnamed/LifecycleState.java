/*
 * The lifecycle states that a LifecycleTracker records, in order.
 */
package unnamed;

public enum LifecycleState
{
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
