/*
 * The overlay's own actions, chosen by kind. Kind 1 is the orb tap, which expands the collapsed
 * dock through toggleDock(). Kind 2 is the panel's Back button and kind 3 runs before the panel
 * opens a link in the browser; both close the chat through reset(), so the browser is not covered.
 */
package unnamed;

public final class OverlayAction implements Runnable {
    public final int kind;
    public final AssistantOverlay overlay;

    public OverlayAction(AssistantOverlay overlay, int kind) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            overlay.toggleDock();
            return;
        }
        overlay.reset();
    }
}
