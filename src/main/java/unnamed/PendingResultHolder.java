/*
 * The callback of a pending result: it refers weakly to the value that the result is for, which
 * ResultHandler expects to be a ResultValue, and records the status of a failed result.
 * ResultHandler reads and changes it under lock.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

public final class PendingResultHolder implements PendingResultCallback
{
    public final Object lock = new Object();
    public final WeakReference<Object> reference;
    public Status failure;

    public PendingResultHolder(final Object value) {
        this.reference = new WeakReference<>(value);
    }

    public void fail(final Status status) {
        synchronized (lock) {
            this.failure = status;
        }
    }
}
