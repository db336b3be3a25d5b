/*
 * What the futures share: the stand-in stored for a null result, the updater that sets a Waiter's
 * result slot only while it is still empty, and the wake-up of the threads waiting on it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class Futures
{
    public static final Object NULL_VALUE = new Object();
    public static final AtomicReferenceFieldUpdater<Waiter, Object> waiterUpdater = AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Object.class, "value");

    public static void releaseWaiters(final Waiter waiter) {
        synchronized (waiter) {
            waiter.notifyAll();
        }
    }

    /** A failed result, as stored in the slot. */
    public static final class Failure
    {
        public final Throwable exception;

        public Failure(final Throwable exception) {
            this.exception = exception;
        }
    }
}
