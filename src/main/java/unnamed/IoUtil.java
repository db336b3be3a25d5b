/*
 * Closes a stream and ignores the checked exception of closing it.
 */
package unnamed;

import java.io.Closeable;

public final class IoUtil
{
    public static void closeQuietly(final Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
