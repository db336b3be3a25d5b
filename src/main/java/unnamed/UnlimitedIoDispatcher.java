/*
 * Runs every task at once on an elastic pool of daemon threads with no thread limit; IoDispatcher
 * bounds it through limitedParallelism.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UnlimitedIoDispatcher extends CoroutineDispatcherBase
{
    public static final UnlimitedIoDispatcher INSTANCE = new UnlimitedIoDispatcher();
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        final Thread thread = new Thread(runnable, "Dispatchers.IO worker");
        thread.setDaemon(true);
        return thread;
    });

    private UnlimitedIoDispatcher() {
    }

    @Override
    public void dispatch(final DispatchContext context, final Runnable runnable) {
        this.pool.execute(runnable);
    }
}
