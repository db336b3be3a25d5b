/*
 * Parcelable wrapper around a PendingIntent that is checked for non-null at construction. Equality
 * and hashing depend only on that intent. For serialization, the intent is written as field 1
 * inside a header block, and CREATOR rebuilds instances from a parcel.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class PendingIntentHolder extends AbstractSafeParcelable {

    public static final Parcelable.Creator<PendingIntentHolder> CREATOR = new ParcelCreator(16);
    public final PendingIntent pendingIntent;

    public PendingIntentHolder(PendingIntent pendingIntent) {
        Preconditions.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentHolder)) {
            return false;
        }
        PendingIntentHolder pendingIntentHolder = (PendingIntentHolder) obj;
        return ObjectUtil.equal(this.pendingIntent, pendingIntentHolder.pendingIntent);
    }

    @Override
    public final int hashCode() {
        // Hashes the same single field that equals compares, so equal holders always produce equal
        // hashes.
        return Arrays.hashCode(new Object[]{this.pendingIntent});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be passed to finishObjectHeader after every field has been
        // written, which brackets field 1 between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.pendingIntent, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
