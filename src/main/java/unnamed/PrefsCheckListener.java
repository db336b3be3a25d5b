/*
 * Listens to a check box of the assistant panel; kind 0 (the context toggle) records the user's
 * choice in the panel's contextChoice.
 */
package unnamed;

import android.widget.CompoundButton;

public final class PrefsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AssistantPanel panel;
    public final int kind;

    public PrefsCheckListener(AssistantPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (this.kind == 0) {
            panel.contextChoice = isChecked;
        }
    }
}
