/*
 * What the backend last said about this device's access, read from the stored refresh reply:
 * whether access is active and until when, whether a check has verified it, the status line, the
 * plan prices, an open checkout, and whether MYCAM is installed here. Missing fields read as
 * inactive, unverified and without prices.
 */
package unnamed;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AccessSnapshot
{
    public final boolean active;
    public final long expiresAtMillis;
    public final boolean hasExistingAccess;
    public final String statusMessage;
    public final boolean myCamInstalled;
    public final CheckoutState checkout;
    public final Map<PaymentPlan, PriceInfo> prices = new LinkedHashMap<>();

    public AccessSnapshot(JSONObject json)
    {
        this.active = json.optBoolean("active");
        this.expiresAtMillis = json.optLong("expiresAt");
        this.hasExistingAccess = json.optBoolean("verified");
        this.statusMessage = json.optString("statusMessage", "Access not checked yet.");
        this.myCamInstalled = json.optBoolean("myCamInstalled");
        JSONObject checkout = json.optJSONObject("checkout");
        this.checkout = checkout == null ? null : new CheckoutState(checkout);
        JSONObject prices = json.optJSONObject("prices");
        if (prices == null) return;
        for (PaymentPlan plan : PaymentPlan.ALL)
        {
            JSONObject price = prices.optJSONObject(plan.id);
            if (price != null)
                this.prices.put(plan, new PriceInfo(price.optString("price"), price.optBoolean("available")));
        }
    }

    /** Access is active and has not expired yet. */
    public final boolean isActive()
    {
        return this.active && this.expiresAtMillis > System.currentTimeMillis();
    }
}
