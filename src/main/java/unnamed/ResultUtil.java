/*
 * Reads the exception out of a block's result (Kotlin's Result.exceptionOrNull).
 */
package unnamed;

public final class ResultUtil
{
    public static Throwable failure(final Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }
}
