/*
 * Delivers pending-result callbacks on the handler's looper. postResult packs a callback and its
 * Result into a Pair inside a message of kind 1. handleMessage unpacks it and, under the
 * holder's lock, calls fail with the status when its isSuccess() check is false. Messages of kind 2 force
 * a failure on a BasePendingResult, and any other kind is logged.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.base.zau;

public final class ResultHandler extends zau {
  public final void postResult(PendingResultCallback callback, Result result) {
    // Checked before posting, because handleMessage later casts and reads this callback on the
    // looper thread.
    Preconditions.checkNotNull(callback);
    sendMessage(obtainMessage(1, new Pair(callback, result)));
  }

  public ResultHandler(Looper looper) {
    super(looper);
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      default:
          Log.wtf("BasePendingResult", "Don't know how to handle message: " + msg.what, new Exception());
          return;
      case 1:
          Pair pair = (Pair) msg.obj;
          PendingResultCallback callback = (PendingResultCallback) pair.first;
          Result result = (Result) pair.second;
          try {
              // The callback must be a PendingResultHolder; otherwise the ClassCastException takes
              // the catch path below.
              PendingResultHolder pendingResultHolder = (PendingResultHolder) callback;
              synchronized (pendingResultHolder.lock) {
                  if(result.getStatus().isSuccess()) {
                      // Only checks the type of the referenced value.
                      ResultValue value = (ResultValue) pendingResultHolder.reference.get();
                  } else {
                      pendingResultHolder.fail(result.getStatus());
                  }
                  return;
              }
          } catch(RuntimeException e) {
              // On any runtime failure, the result is passed to BasePendingResult.zal before the
              // exception is rethrown.
              BasePendingResult.zal(result);
              throw e;
          }
      case 2:
          ((BasePendingResult) msg.obj).forceFailureUnlessReady(Status.RESULT_TIMEOUT);
          return;
    }
  }
}
