/*
 * Watches the overlay's preferences: a change of assistant_motion refreshes the visuals, so the
 * orb and glow follow the motion setting at once. The position keys written by savePosition are
 * ignored.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final AssistantOverlay overlay;

    public PrefsChangeListener(AssistantOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if ("assistant_motion".equals(key)) {
            overlay.refreshVisuals();
        }
    }
}
