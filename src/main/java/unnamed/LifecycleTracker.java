/*
 * Records the lifecycle state of its owner. State changes are allowed on the main thread only.
 */
package unnamed;

import android.os.Looper;

public final class LifecycleTracker
{
    public final LifecycleOwnerComponent owner;
    public LifecycleState state = LifecycleState.INITIALIZED;

    public LifecycleTracker(final LifecycleOwnerComponent owner) {
        this.owner = owner;
    }

    public void checkThread(final String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method " + methodName + " must be called on the main thread");
        }
    }

    public void setState(final LifecycleState state) {
        checkThread("setState");
        this.state = state;
    }
}
