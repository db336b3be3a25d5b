/*
 * String helpers in the form of Kotlin's StringsKt: null-safe prefix tests, replace, blank tests
 * and trimming.
 */
package unnamed;

public final class StringUtil
{
    public static boolean startsWith(final String s, final String prefix) {
        return s != null && s.startsWith(prefix);
    }

    public static boolean startsWith(final String s, final String prefix, final int startIndex, final boolean ignoreCase) {
        if (!ignoreCase) {
            return s.startsWith(prefix, startIndex);
        }
        return s.regionMatches(true, startIndex, prefix, 0, prefix.length());
    }

    /** Replaces every occurrence; null stays null. */
    public static String replace(final String s, final String oldValue, final String newValue) {
        return s == null ? null : s.replace(oldValue, newValue);
    }

    public static boolean isBlank(final CharSequence s) {
        for (int i = 0; i < s.length(); i++) {
            final char c = s.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }

    /** Drops leading and trailing whitespace. */
    public static CharSequence trim(final CharSequence s) {
        int start = 0;
        int end = s.length();
        while (start < end && Character.isWhitespace(s.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
            end--;
        }
        return s.subSequence(start, end);
    }
}
