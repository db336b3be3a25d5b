/*
 * Backs Dispatchers.IO: a shared executor and dispatcher that forwards every task to a
 * parallelism-limited view of the unlimited IO dispatcher. execute dispatches with an empty
 * context. close always throws IllegalStateException.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final CoroutineDispatcherBase dispatcher;

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        dispatcher.dispatch(context, runnable);
    }

    @Override
    public final void execute(Runnable runnable) {
        dispatch(EmptyContext.INSTANCE, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    static {
        UnlimitedIoDispatcher unlimited = UnlimitedIoDispatcher.INSTANCE;
        int processors = SystemProps.AVAILABLE_PROCESSORS;
        // At least 64 threads, or one per processor when there are more.
        int parallelism = 64;
        if (64 < processors) {
            parallelism = processors;
        }
        // The system property kotlinx.coroutines.io.parallelism can override the default. With 8
        // processors the default is 64; with 128 processors it is 128.
        dispatcher = unlimited.limitedParallelism(ListUtil.systemProp(parallelism, 12, "kotlinx.coroutines.io.parallelism"));
    }
}
