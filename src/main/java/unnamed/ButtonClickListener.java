/*
 * The access gate's buttons: kind 0 (Close) finishes the activity, kind 1 (Retry) checks access
 * again, kind 2 (Update) opens the status's update link.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener
{
    public final AccessGateOverlay gate;
    public final int kind;

    public ButtonClickListener(AccessGateOverlay gate, int kind)
    {
        this.gate = gate;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                this.gate.activity.finish();
                return;
            case 1:
                AccessState.check(this.gate.activity);
                return;
            default:
                // The button shows only for an https url; with no app to open it, the tap does
                // nothing.
                try
                {
                    this.gate.activity.startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri.parse(AccessState.status.url)));
                }
                catch (ActivityNotFoundException e)
                {
                }
        }
    }
}
