/*
 * Reacts when the dropdown's list starts a touch scroll by running the popup's scrollRunnable
 * right away, unless the popup's input method mode is 2 or it has no content view. Other scroll
 * states and onScroll events are ignored.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class DropdownScrollListener
implements AbsListView.OnScrollListener {
    public final DropdownPopup owner;

    public DropdownScrollListener(DropdownPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView absListView, int n, int n2, int n3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int n) {
        DropdownPopup dropdownPopup = this.owner;
        Runnable scrollRunnable = dropdownPopup.scrollRunnable;
        PopupWindow popupWindow = dropdownPopup.popup;
        // 1 is SCROLL_STATE_TOUCH_SCROLL, 2 is INPUT_METHOD_NOT_NEEDED
        if (n == 1) {
            if (popupWindow.getInputMethodMode() == 2) {
                return;
            }
            if (popupWindow.getContentView() != null) {
                // Removing the copy queued on the anchor first means the runnable runs once now
                // instead of again later.
                dropdownPopup.anchor.removeCallbacks(scrollRunnable);
                scrollRunnable.run();
            }
        }
    }
}
