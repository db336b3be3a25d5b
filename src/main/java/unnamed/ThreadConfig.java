/*
 * The setup a thread factory gives each of its threads: a process priority and, when not null, a
 * StrictMode thread policy.
 */
package unnamed;

import android.os.StrictMode;

public final class ThreadConfig
{
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public ThreadConfig(final int priority, final StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
