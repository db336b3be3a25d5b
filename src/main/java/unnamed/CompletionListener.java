/*
 * Watches the task of a call's completion source for ServiceConnector. Kind 29, the only kind
 * used, takes the source off the connector's pending sources, under its lock, once the task
 * completes; no kind left reads the flag.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompletionListener implements OnCompleteListener
{
    public final ServiceConnector connector;
    public final TaskCompletionSource source;
    public final int kind;

    public CompletionListener(final ServiceConnector connector, final TaskCompletionSource source, final int kind, final boolean flag) {
        this.connector = connector;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onComplete(final Task task) {
        if (kind == 29) {
            synchronized (connector.lock) {
                connector.pendingSources.remove(source);
            }
        }
    }
}
