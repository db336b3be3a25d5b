/*
 * The result slot of a future. value stays null until the first completion stores the result
 * (Futures.NULL_VALUE for null) or a Futures.Failure; get() blocks until then.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class Waiter
{
    public volatile Object value;

    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (this.value == null) {
                wait();
            }
        }
        final Object result = this.value;
        if (result instanceof Futures.Failure) {
            throw new ExecutionException(((Futures.Failure) result).exception);
        }
        return result == Futures.NULL_VALUE ? null : result;
    }
}
