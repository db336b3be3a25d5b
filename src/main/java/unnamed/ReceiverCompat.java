/*
 * Receiver registration for API 33 and above, where a runtime receiver must say whether other
 * apps may reach it. The overlay's receiver is not exported; system broadcasts still arrive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverCompat {

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
