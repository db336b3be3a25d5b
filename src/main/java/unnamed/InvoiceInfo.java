/*
 * The invoice part of PurchaseDetails (field 5), an empty record.
 */
package unnamed;

import android.os.Parcelable;

public final class InvoiceInfo extends PurchasePart
{
    public static final Parcelable.Creator<InvoiceInfo> CREATOR = new PartCreator<>(InvoiceInfo::new, InvoiceInfo[]::new);
}
