/*
 * Holds one boolean flag as a Parcelable. Equality and hashing depend only on flag, and it is
 * written as field 1, a four-byte int of 1 or 0, inside a SafeParcelWriter object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class FlagValue
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagValue> CREATOR = new ParcelCreator(26);
    public final boolean flag;

    public FlagValue(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof FlagValue)) {
            return false;
        }
        return this.flag == ((FlagValue)object).flag;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.flag});
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        i = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, this.flag);
        SafeParcelWriter.finishObjectHeader(dest, i);
    }
}
