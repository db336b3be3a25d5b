/*
 * The completing side of a future whose result lives in waiter; a value or a failure is stored
 * only if none was stored before.
 */
package unnamed;

public final class ValueFuture
{
    public final Waiter waiter = new Waiter();

    public boolean setException(final Throwable exception) {
        if (Futures.waiterUpdater.compareAndSet(this.waiter, null, new Futures.Failure(exception))) {
            Futures.releaseWaiters(this.waiter);
            return true;
        }
        return false;
    }
}
