/*
 * Decides whether a failed operation may be tried again.
 */
package unnamed;

public abstract class ErrorHandler
{
    public abstract boolean isRetryable(Throwable error);
}
