/*
 * Parcelable wrapper around a single boolean, equal to another instance exactly when the values
 * match. writeToParcel writes one four-byte int field with id 1, holding 1 or 0, between
 * SafeParcelWriter's begin and end object header calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class BooleanValue
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanValue> CREATOR = new ParcelCreator(0);
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof BooleanValue)) {
            return false;
        }
        return this.value == ((BooleanValue)object).value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        i = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, this.value);
        SafeParcelWriter.finishObjectHeader(dest, i);
    }
}
