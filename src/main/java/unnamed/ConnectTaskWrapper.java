/*
 * Registers its completion source with the service connector and queues the next task, all under
 * the connector's lock, so the pending-source list, the connect count and the queue change
 * together. The count is incremented on every run, and a nonzero previous count only adds a log
 * line.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectTaskWrapper extends ServiceTask {
    public final ServiceConnector connection;
    public final TaskCompletionSource taskSource;
    public final ServiceTask nextTask;

    public ConnectTaskWrapper(ServiceConnector connection, TaskCompletionSource source, TaskCompletionSource taskSource, ServiceTask nextTask) {
        super(source);
        this.connection = connection;
        this.taskSource = taskSource;
        this.nextTask = nextTask;
    }

    @Override
    public final void execute() {
        synchronized (this.connection.lock) {
            ServiceConnector connection = this.connection;
            TaskCompletionSource taskSource = this.taskSource;
            connection.pendingSources.add(taskSource);
            taskSource.getTask().addOnCompleteListener(new CompletionListener(connection, taskSource, 29, false));
            if (this.connection.connectCount.getAndIncrement() > 0) {
                this.connection.logger.info("Already connected to the service.");
            }
            // nextTask is queued even when already connected. The constructor's source goes to the
            // superclass; taskSource is the one tracked here.
            ServiceConnector.enqueue(this.connection, this.nextTask);
        }
    }
}
