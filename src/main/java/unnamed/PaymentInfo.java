/*
 * The payment part of PurchaseDetails (field 4), an empty record.
 */
package unnamed;

import android.os.Parcelable;

public final class PaymentInfo extends PurchasePart
{
    public static final Parcelable.Creator<PaymentInfo> CREATOR = new PartCreator<>(PaymentInfo::new, PaymentInfo[]::new);
}
