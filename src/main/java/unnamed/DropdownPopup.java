/*
 * A dropdown list shown in a PopupWindow. scrollRunnable lets the list grow over the input method:
 * it stops the popup needing the input method and updates the popup; the copies of it queued for
 * later wait on the anchor handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

public final class DropdownPopup
{
    public final PopupWindow popup;
    public final Handler anchor = new Handler(Looper.getMainLooper());
    public final Runnable scrollRunnable;

    public DropdownPopup(final PopupWindow popup) {
        this.popup = popup;
        this.scrollRunnable = () -> {
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popup.update();
        };
    }
}
