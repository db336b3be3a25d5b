/*
 * Asks the backend's /restore call to restore access bought under email with token (force moves
 * it to this device), then stores the reply and reports its message like a refresh.
 */
package unnamed;

import android.content.Context;

public final class RestoreTask implements Runnable
{
    public final boolean force;
    public final String email;
    public final String token;
    public final Context appContext;
    public final ResultCallback callback;

    public RestoreTask(boolean force, String email, String token, Context appContext, ResultCallback callback)
    {
        this.force = force;
        this.email = email;
        this.token = token;
        this.appContext = appContext;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        AccountRestorer.sync(this.appContext, this.callback, "restore",
                "email", this.email, "token", this.token, "force", this.force);
    }
}
