/*
 * Click listener for the dock's and the panel's plain buttons. Kind 2 is the dock's close button,
 * whose target is the overlay: it collapses the dock to the orb through toggleDock(). Every other
 * kind (0, 1 and 3 to 7) only names the button it was made for, and runs its target Runnable.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            ((AssistantOverlay) target).toggleDock();
            return;
        }
        ((Runnable) target).run();
    }
}
