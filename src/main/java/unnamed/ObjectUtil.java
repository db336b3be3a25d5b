/*
 * Null-safe equality.
 */
package unnamed;

public final class ObjectUtil
{
    public static boolean equal(final Object a, final Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
