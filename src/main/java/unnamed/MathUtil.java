/*
 * The initial HashMap capacity that holds n entries without a rehash (Kotlin's mapCapacity).
 */
package unnamed;

public final class MathUtil
{
    public static int hashCapacity(final int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return (int) (expectedSize / 0.75f + 1.0f);
    }
}
