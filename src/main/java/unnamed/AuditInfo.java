/*
 * The audit part of PurchaseDetails (field 11), an empty record.
 */
package unnamed;

import android.os.Parcelable;

public final class AuditInfo extends PurchasePart
{
    public static final Parcelable.Creator<AuditInfo> CREATOR = new PartCreator<>(AuditInfo::new, AuditInfo[]::new);
}
