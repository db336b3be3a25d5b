/*
 * Runs one of several small jobs, chosen by kind. The fields first and second hold that job's two
 * operands, and run() casts them to the types the chosen case expects. The jobs are: running a
 * task and then releasing a resource, removing a glow view from the window, completing a deferred
 * provider, adding to a deferred set, running on a configured thread, completing a future from a
 * callable, and delivering font or checkout results to callbacks. If the operands do not match the
 * kind, the cast throws ClassCastException.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Releasable releasable = (Releasable) this.first;
                Runnable task = (Runnable) this.second;
                try {
                    task.run();
                    return;
                } finally {
                    releasable.release();
                }
            case 1:
                AssistantOverlay assistantOverlay = (AssistantOverlay) this.first;
                ThinkingGlowView child = (ThinkingGlowView) this.second;
                // The overlay's reference is cleared only if it still points at this child, so a
                // newer glow view set in the meantime is kept; glowPending is reset together with
                // it.
                if (assistantOverlay.glowView == child) {
                    assistantOverlay.glowView = null;
                    assistantOverlay.glowPending = false;
                }
                try {
                    // removeView is only called on an attached view. A RuntimeException from the
                    // window manager is logged and swallowed, so run() still returns normally.
                    if (child.isAttachedToWindow()) {
                        assistantOverlay.windowManager.removeView(child);
                        return;
                    }
                    return;
                } catch (RuntimeException e) {
                    Log.w("AssistantOverlay", "Glow removal failed", e);
                    return;
                }
            case 2:
                DeferredProvider deferredProvider = (DeferredProvider) this.first;
                Provider provider = (Provider) this.second;
                // Only the first provide succeeds. The handler is taken and cleared, and the
                // delegate is set, under the provider's lock; the listener is then called outside
                // the lock. A second call finds the delegate no longer UNINITIALIZED and throws
                // IllegalStateException.
                if (deferredProvider.delegate == DeferredProvider.UNINITIALIZED) {
                    ProviderListener listener;
                    synchronized (deferredProvider) {
                        listener = deferredProvider.handler;
                        deferredProvider.handler = null;
                        deferredProvider.delegate = provider;
                    }
                    listener.onProvide(provider);
                    return;
                }
                Failures.throwIllegalState("provide() can be called only once.");
                return;
            case 3:
                DeferredSet deferredSet = (DeferredSet) this.first;
                Provider provider2 = (Provider) this.second;
                synchronized (deferredSet) {
                    // A null values list means the set is not resolved yet, so the provider is
                    // queued for later. Otherwise its value is fetched now and added. Both
                    // branches run under the set's lock.
                    if (deferredSet.values == null) {
                        deferredSet.pending.add(provider2);
                        return;
                    }
                    deferredSet.values.add(provider2.get());
                    return;
                }
            case 4:
                ThreadConfig threadConfig = (ThreadConfig) this.first;
                Runnable runnable = (Runnable) this.second;
                // The priority and the optional StrictMode policy are applied to the current
                // thread before the runnable starts, so they hold for all of its work.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 5:
                Callable callable = (Callable) this.first;
                ValueFuture valueFuture = (ValueFuture) this.second;
                try {
                    Object call = callable.call();
                    Waiter waiter = valueFuture.waiter;
                    // A null result is replaced with the NULL_VALUE sentinel, because null in the
                    // result field means unset. compareAndSet stores the result only if nothing
                    // was stored yet, and only that winner wakes the waiters; any later completion
                    // is dropped.
                    if (call == null) {
                        call = Futures.NULL_VALUE;
                    }
                    if (Futures.waiterUpdater.compareAndSet(waiter, null, call)) {
                        Futures.releaseWaiters(waiter);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    valueFuture.setException(e);
                    return;
                }
            case 6:
                ((FontRequestCallback) this.first).onTypefaceLoaded((Typeface) this.second);
                return;
            case 7:
                ((ResultCallback) this.first).onCheckoutResult((CheckoutState) this.second, "Finish checkout in your browser, then return and tap I paid — Check.");
                return;
            case 8:
                ResultCallback resultCallback = (ResultCallback) this.first;
                String message = ((Exception) this.second).getMessage();
                // Falls back to a fixed message when the exception has none; the state argument is
                // null in this case.
                resultCallback.onCheckoutResult(null, message == null ? "Checkout could not be prepared. Check payment before trying again." : message);
                return;
            default:
                ((ResultCallback) this.first).onError((String) this.second);
                return;
        }
    }
}
