/*
 * The receipt part of PurchaseDetails (field 6), an empty record.
 */
package unnamed;

import android.os.Parcelable;

public final class ReceiptInfo extends PurchasePart
{
    public static final Parcelable.Creator<ReceiptInfo> CREATOR = new PartCreator<>(ReceiptInfo::new, ReceiptInfo[]::new);
}
