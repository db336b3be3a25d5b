/*
 * The executor that runs its tasks on the main thread, by posting them to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum SingletonExecutor implements Executor
{
    INSTANCE;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void execute(final Runnable command) {
        HANDLER.post(command);
    }
}
