/*
 * Wraps one boolean as a parcelable value whose equality and hash depend only on that flag, and
 * writes it as a single int field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class BooleanParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanParcel> CREATOR;
    public final boolean enabled;

    static {
        CREATOR = new ParcelCreator(13);
    }

    public BooleanParcel(final boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(final Object o) {
        return o instanceof BooleanParcel && this.enabled == ((BooleanParcel)o).enabled;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.enabled });
    }

    public final void writeToParcel(final Parcel parcel, final int flags) {
        // beginObjectHeader returns the start position that finishObjectHeader needs to close it.
        // Field 1 carries a 4-byte int, 1 for true and 0 for false.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
