/*
 * Parcelable record of account details, in which name is checked with checkNotNull and the other
 * strings are stored unchecked. equals and hashCode use name, tag, email, consent and version but
 * not token, so two instances that differ only in token are equal and hash alike. writeToParcel
 * writes the six fields with ids 1 to 6 in declaration order, strings through
 * SafeParcelWriter.writeString and the boolean and version as four-byte ints, all between matching
 * begin and end header calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class AccountInfo
extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new ParcelCreator(8);
    public final String name;
    public final String tag;
    public final String token;
    public final String email;
    public final boolean consent;
    public final int version;

    public AccountInfo(String name, String tag, String token, String email, boolean consent, int version) {
        Preconditions.checkNotNull(name);
        this.name = name;
        this.tag = tag;
        this.token = token;
        this.email = email;
        this.consent = consent;
        this.version = version;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof AccountInfo)) {
            return false;
        }
        return ObjectUtil.equal(this.name, ((AccountInfo)object).name) && ObjectUtil.equal(this.email, ((AccountInfo)object).email) && ObjectUtil.equal(this.tag, ((AccountInfo)object).tag) && ObjectUtil.equal(this.consent, ((AccountInfo)object).consent) && this.version == ((AccountInfo)object).version;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, this.tag, this.email, this.consent, this.version});
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        i = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.name, false);
        SafeParcelWriter.writeString(dest, 2, this.tag, false);
        SafeParcelWriter.writeString(dest, 3, this.token, false);
        SafeParcelWriter.writeString(dest, 4, this.email, false);
        // The boolean is written as an int, 1 for true and 0 for false.
        SafeParcelWriter.writeBoolean(dest, 5, this.consent);
        SafeParcelWriter.writeInt(dest, 6, this.version);
        SafeParcelWriter.finishObjectHeader(dest, i);
    }
}
