/*
 * The profile part of PurchaseDetails (field 10), an empty record.
 */
package unnamed;

import android.os.Parcelable;

public final class ProfileInfo extends PurchasePart
{
    public static final Parcelable.Creator<ProfileInfo> CREATOR = new PartCreator<>(ProfileInfo::new, ProfileInfo[]::new);
}
