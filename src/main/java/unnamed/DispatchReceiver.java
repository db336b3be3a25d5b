/*
 * Broadcast receiver chosen by kind. Kind 1 listens for the screen turning on and off for the
 * overlay: it records whether the screen is interactive and refreshes the visuals, so the orb
 * animation and the glow stop while the screen is off.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DispatchReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public DispatchReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AssistantOverlay overlay = (AssistantOverlay) target;
        overlay.screenInteractive = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
        overlay.refreshVisuals();
    }
}
