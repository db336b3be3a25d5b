/*
 * Scrolls the assistant panel, posted to its scroll view: kind 0 (after a question is sent) to the
 * bottom, kind 1 (a result or an error is shown) to the top of the result panel.
 */
package unnamed;

import android.view.View;

public final class PanelRunnable implements Runnable {
    public final AssistantPanel panel;
    public final int kind;

    public PanelRunnable(AssistantPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                panel.scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            default:
                panel.scrollView.smoothScrollTo(0, panel.resultPanel.getTop());
        }
    }
}
