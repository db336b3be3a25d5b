/*
 * Reacts when the dropdown's list starts a touch scroll by running the popup's scrollRunnable
 * right away, unless the popup needs no input method or has no content view. Other scroll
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
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        DropdownPopup dropdownPopup = this.owner;
        Runnable scrollRunnable = dropdownPopup.scrollRunnable;
        PopupWindow popupWindow = dropdownPopup.popup;
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            if (popupWindow.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED) {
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
