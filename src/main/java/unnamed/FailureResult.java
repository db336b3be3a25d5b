/*
 * The value of a block that failed, holding its exception (Kotlin's Result.Failure).
 */
package unnamed;

public final class FailureResult
{
    public final Throwable exception;

    public FailureResult(final Throwable exception) {
        this.exception = exception;
    }
}
