/*
 * The entitlement part of PurchaseDetails (field 8), an empty record.
 */
package unnamed;

import android.os.Parcelable;

public final class EntitlementInfo extends PurchasePart
{
    public static final Parcelable.Creator<EntitlementInfo> CREATOR = new PartCreator<>(EntitlementInfo::new, EntitlementInfo[]::new);
}
