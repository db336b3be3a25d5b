/*
 * The subscription part of PurchaseDetails (field 9), an empty record.
 */
package unnamed;

import android.os.Parcelable;

public final class SubscriptionInfo extends PurchasePart
{
    public static final Parcelable.Creator<SubscriptionInfo> CREATOR = new PartCreator<>(SubscriptionInfo::new, SubscriptionInfo[]::new);
}
