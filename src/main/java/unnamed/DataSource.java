/*
 * Where a resource's bytes are read from; closing it releases them.
 */
package unnamed;

import java.io.Closeable;

public interface DataSource extends Closeable
{
}
