/*
 * Argument checks and small string tests. The checks return their argument, so callers can check
 * and assign in one step.
 */
package unnamed;

import android.net.Uri;

public final class Preconditions
{
    public static <T> T checkNotNull(final T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(final T value, final Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static String checkNotEmpty(final String value) {
        return checkNotEmpty(value, "Given String is empty or null");
    }

    public static String checkNotEmpty(final String value, final Object message) {
        if (!isNotEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }

    public static boolean isNotEmpty(final String value) {
        return value != null && !value.isEmpty();
    }

    /** True for an http or https URL with a host. */
    public static boolean isWebUrl(final String url) {
        if (url == null) {
            return false;
        }
        final Uri uri = Uri.parse(url);
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && isNotEmpty(uri.getHost());
    }
}
