/*
 * Kotlin's copyInto for any array type: copies src[startIndex, endIndex) to dest at destOffset.
 */
package unnamed;

public final class ArrayUtils
{
    public static void copyInto(final Object src, final int destOffset, final Object dest, final int startIndex, final int endIndex) {
        System.arraycopy(src, startIndex, dest, destOffset, endIndex - startIndex);
    }
}
