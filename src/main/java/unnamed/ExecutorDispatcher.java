/*
 * A dispatcher that owns its threads and can be closed to release them.
 */
package unnamed;

import java.io.Closeable;

public abstract class ExecutorDispatcher extends CoroutineDispatcherBase implements Closeable
{
    @Override
    public abstract void close();
}
