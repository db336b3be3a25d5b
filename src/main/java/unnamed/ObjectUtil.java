/*
 * Null-safe equality, under both names that its callers use.
 */
package unnamed;

public final class ObjectUtil
{
    public static boolean equal(final Object a, final Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(final Object a, final Object b) {
        return equal(a, b);
    }
}
