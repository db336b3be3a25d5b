/*
 * The order part of PurchaseDetails (field 3), an empty record.
 */
package unnamed;

import android.os.Parcelable;

public final class OrderInfo extends PurchasePart
{
    public static final Parcelable.Creator<OrderInfo> CREATOR = new PartCreator<>(OrderInfo::new, OrderInfo[]::new);
}
