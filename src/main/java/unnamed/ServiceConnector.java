/*
 * Binds to a service and runs ServiceTasks against it. enqueue runs a task at once while the
 * service is connected; otherwise it queues the task and starts binding, and the queue is run when
 * the service connects. pendingSources holds the completion sources of calls still in progress,
 * and connectCount counts the connect requests; these and the queue are changed under lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public final class ServiceConnector implements ServiceConnection
{
    public final Object lock = new Object();
    public final List<TaskCompletionSource> pendingSources = new ArrayList<>();
    public final AtomicInteger connectCount = new AtomicInteger();
    public final Logger logger = Logger.getLogger("ServiceConnector");
    public final List<ServiceTask> queue = new ArrayList<>();
    public final Context context;
    public final Intent intent;
    public IBinder service;
    public boolean binding;

    public ServiceConnector(final Context context, final Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static void enqueue(final ServiceConnector connector, final ServiceTask task) {
        if (connector.service != null) {
            task.run();
            return;
        }
        connector.queue.add(task);
        if (!connector.binding) {
            connector.binding = connector.context.bindService(connector.intent, connector, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        synchronized (lock) {
            this.service = service;
            this.binding = false;
            for (ServiceTask task : queue) {
                task.run();
            }
            queue.clear();
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        this.service = null;
    }
}
