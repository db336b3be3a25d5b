/*
 * The value a successful task carries; Failures.then unwraps it.
 */
package unnamed;

public final class TaskResult
{
    public final Object value;

    public TaskResult(final Object value) {
        this.value = value;
    }
}
