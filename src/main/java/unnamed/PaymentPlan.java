/*
 * The three ways to pay, in the order the subscription card lists them and picks their
 * descriptions by: a monthly subscription, a one-time crypto payment and a one-time payment with
 * the methods the checkout offers. id is the plan's key in the backend's prices and checkouts.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public enum PaymentPlan
{
    MONTHLY("monthly", "Monthly"),
    CRYPTO("crypto", "Crypto"),
    ONE_TIME("onetime", "One-time");

    public static final List<PaymentPlan> ALL = Arrays.asList(values());

    public final String id;
    public final String label;

    PaymentPlan(String id, String label)
    {
        this.id = id;
        this.label = label;
    }

    /** The plan with this id, or null when there is none. */
    public static PaymentPlan forId(String id)
    {
        for (PaymentPlan plan : ALL)
        {
            if (plan.id.equals(id))
                return plan;
        }
        return null;
    }
}
