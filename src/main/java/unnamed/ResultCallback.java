/*
 * Ends a refresh, restore, payment check or checkout of the subscription card on the main thread:
 * clears refreshing, redraws the card from the stored snapshot and shows the message in the status
 * line. A created checkout is then opened in the browser. Kind 0 serves refreshes and checkouts,
 * kind 1 restores; both end the same way.
 */
package unnamed;

public final class ResultCallback
{
    public final SubscriptionPanel panel;
    public final int kind;

    public ResultCallback(SubscriptionPanel panel, int kind)
    {
        this.panel = panel;
        this.kind = kind;
    }

    public final void onCheckoutResult(CheckoutState checkout, String message)
    {
        this.onError(message);
        if (checkout != null)
            this.panel.openCheckout(checkout);
    }

    /** Despite its name, ends any call with its message, failed or not. */
    public final void onError(String message)
    {
        this.panel.refreshing = false;
        this.panel.updateUi();
        this.panel.statusText.setText(message);
    }
}
