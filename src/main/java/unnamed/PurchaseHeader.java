/*
 * The header part of PurchaseDetails (field 2), an empty record.
 */
package unnamed;

import android.os.Parcelable;

public final class PurchaseHeader extends PurchasePart
{
    public static final Parcelable.Creator<PurchaseHeader> CREATOR = new PartCreator<>(PurchaseHeader::new, PurchaseHeader[]::new);
}
