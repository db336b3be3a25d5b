/*
 * Cancellation handler whose callback runs at most once: the compare-and-set on _invoked moves it
 * from 0 to 1, so later or concurrent invoke calls do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCancelHandler
extends CancelHandler {
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCancelHandler.class, "_invoked$volatile");
    public final Callback handler;
    private volatile int _invoked$volatile = 0;

    public OnceCancelHandler(Callback callback) {
        this.handler = callback;
    }

    @Override
    public final boolean isTerminal() {
        return true;
    }

    @Override
    public final void invoke(Throwable th) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
