/*
 * Reports every error as not retryable, whatever its type or cause.
 */
package unnamed;

public final class NonRetryableErrorHandler extends ErrorHandler {
    @Override
    public final boolean isRetryable(Throwable error) {
        return false;
    }
}
