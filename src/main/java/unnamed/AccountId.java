/*
 * Holds an account identifier and token pair with value equality over both fields, and can be
 * written to a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class AccountId extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<AccountId> CREATOR
            = new ParcelCreator(19);

    public final String accountId;
    public final String accountToken;

    public AccountId(String accountId, String accountToken)
    {
        Preconditions.checkNotNull(accountId, "Account identifier cannot be null");
        // The identifier is stored trimmed and must be non-empty after trimming, so " id " becomes
        // "id" and an all-space value is rejected. The token is only null-checked, so an empty
        // token is accepted.
        String trimmed = accountId.trim();
        Preconditions.checkNotEmpty(trimmed, "Account identifier cannot be empty");
        this.accountId = trimmed;

        Preconditions.checkNotNull(accountToken);
        this.accountToken = accountToken;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (!(other instanceof AccountId))
            return false;

        AccountId that = (AccountId) other;
        return ObjectUtil.equal(this.accountId, that.accountId)
                && ObjectUtil.equal(this.accountToken, that.accountToken);
    }

    @Override
    public final int hashCode()
    {
        return Arrays.hashCode(new Object[]{this.accountId, this.accountToken});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // Each string is tagged with its field id, 1 or 2, inside the header opened here and
        // closed by finishObjectHeader at pos.
        int pos = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.accountId, false);
        SafeParcelWriter.writeString(dest, 2, this.accountToken, false);
        SafeParcelWriter.finishObjectHeader(dest, pos);
    }
}
