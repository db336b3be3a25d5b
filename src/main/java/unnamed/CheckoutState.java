/*
 * An unfinished checkout as the backend returns it from /checkout and /payment and keeps it in the
 * refresh reply: the payment page, its status (e.g. "pending_payment"), the order id, the display
 * amount and the plan.
 */
package unnamed;

import org.json.JSONObject;

public final class CheckoutState
{
    public final String url;
    public final String status;
    public final String orderId;
    public final String amount;
    public final PaymentPlan plan;

    public CheckoutState(JSONObject json)
    {
        this.url = json.optString("url");
        this.status = json.optString("status");
        this.orderId = json.optString("orderId");
        this.amount = json.optString("amount");
        this.plan = PaymentPlan.forId(json.optString("plan"));
    }

    /** True when the checkout can be resumed in a browser: an https page and an order id. */
    public final boolean isValid()
    {
        return StringUtil.startsWith(this.url, "https://") && Preconditions.isNotEmpty(this.orderId);
    }
}
