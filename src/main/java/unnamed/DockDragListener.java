/*
 * Drags the dock by its header or by the collapsed orb. A move past the touch slop moves the
 * window with the finger; on release the position is clamped to the screen and saved. A touch
 * that never became a drag is a tap, and is handed on as the view's click.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DockDragListener implements View.OnTouchListener {
    public final AssistantOverlay overlay;
    public float downRawX;
    public float downRawY;
    public int startX;
    public int startY;
    public boolean dragging;

    public DockDragListener(AssistantOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = overlay.dockParams.x;
                startY = overlay.dockParams.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - downRawX;
                float deltaY = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(deltaX, deltaY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    overlay.dockParams.x = startX + (int) deltaX;
                    overlay.dockParams.y = startY + (int) deltaY;
                    if (overlay.attached) {
                        overlay.windowManager.updateViewLayout(overlay.root, overlay.dockParams);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    overlay.clampToScreen();
                    overlay.savePosition();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    view.performClick();
                }
                return true;
            default:
                return false;
        }
    }
}
