/*
 * The refund part of PurchaseDetails (field 7), an empty record.
 */
package unnamed;

import android.os.Parcelable;

public final class RefundInfo extends PurchasePart
{
    public static final Parcelable.Creator<RefundInfo> CREATOR = new PartCreator<>(RefundInfo::new, RefundInfo[]::new);
}
