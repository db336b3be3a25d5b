/*
 * A unit of work that ServiceConnector runs once its service is connected. A runtime failure in
 * execute fails the task's completion source, if it has one.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ServiceTask implements Runnable
{
    public final TaskCompletionSource source;

    public ServiceTask(final TaskCompletionSource source) {
        this.source = source;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            if (source != null) {
                source.trySetException(e);
            }
        }
    }
}
