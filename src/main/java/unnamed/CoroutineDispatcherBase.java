/*
 * Runs tasks on some threads. limitedParallelism gives a view that queues its tasks and runs at
 * most parallelism of them at a time on this dispatcher, each worker taking queued tasks until the
 * queue is empty.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class CoroutineDispatcherBase
{
    public abstract void dispatch(DispatchContext context, Runnable runnable);

    public CoroutineDispatcherBase limitedParallelism(final int parallelism) {
        return new LimitedDispatcher(this, parallelism);
    }

    private static final class LimitedDispatcher extends CoroutineDispatcherBase
    {
        private final CoroutineDispatcherBase dispatcher;
        private final int parallelism;
        private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
        private int runningWorkers;

        LimitedDispatcher(final CoroutineDispatcherBase dispatcher, final int parallelism) {
            this.dispatcher = dispatcher;
            this.parallelism = parallelism;
        }

        @Override
        public void dispatch(final DispatchContext context, final Runnable runnable) {
            this.queue.add(runnable);
            synchronized (this) {
                if (this.runningWorkers >= this.parallelism) {
                    return;
                }
                this.runningWorkers++;
            }
            this.dispatcher.dispatch(context, this::runWorker);
        }

        /**
         * Takes queued tasks until none is left. The worker leaves under the lock only when the
         * queue is still empty there, so a task added meanwhile either is seen here or starts a
         * new worker. A task's failure goes to the thread's handler and the worker goes on.
         */
        private void runWorker() {
            while (true) {
                final Runnable task = this.queue.poll();
                if (task == null) {
                    synchronized (this) {
                        if (this.queue.isEmpty()) {
                            this.runningWorkers--;
                            return;
                        }
                    }
                    continue;
                }
                try {
                    task.run();
                } catch (RuntimeException e) {
                    final Thread thread = Thread.currentThread();
                    thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
                }
            }
        }
    }
}
