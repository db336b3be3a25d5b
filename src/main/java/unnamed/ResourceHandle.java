/*
 * A closeable resource that reports its size and media type, where closing quietly closes whatever
 * source the subclass returns.
 */
package unnamed;

import java.io.Closeable;

public abstract class ResourceHandle implements Closeable {
    public abstract long getSize();
    public abstract ContentType getMediaType();
    public abstract DataSource getSource();
    @Override
    public final void close() {
        IoUtil.closeQuietly(getSource());
    }
}
