/*
 * Tracks the keyboard's height (API 30 and above) as the overlay's bottomInset. While chat is
 * open, the chat height is recomputed and the window updated, so the keyboard does not cover the
 * question field.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class DockInsetsListener implements View.OnApplyWindowInsetsListener {
    public final AssistantOverlay overlay;

    public DockInsetsListener(AssistantOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        overlay.bottomInset = insets.getInsets(WindowInsets.Type.ime()).bottom;
        if (overlay.chatOpen) {
            overlay.updateVisibility();
            if (overlay.attached) {
                overlay.windowManager.updateViewLayout(overlay.root, overlay.dockParams);
            }
        }
        return insets;
    }
}
