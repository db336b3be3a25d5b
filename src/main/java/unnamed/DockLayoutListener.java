/*
 * Keeps the dock on screen when its size changes: clampToScreen reads the new root height.
 */
package unnamed;

import android.view.View;

public final class DockLayoutListener implements View.OnLayoutChangeListener {
    public final AssistantOverlay overlay;

    public DockLayoutListener(AssistantOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            overlay.clampToScreen();
        }
    }
}
