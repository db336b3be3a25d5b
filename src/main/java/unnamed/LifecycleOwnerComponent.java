/*
 * Marks a component whose lifecycle a LifecycleTracker records.
 */
package unnamed;

public interface LifecycleOwnerComponent
{
}
