/*
 * Holds a provider credential made of a token and a secret, each passed through
 * Preconditions.checkNotEmpty before it is stored. getProvider returns a fixed provider string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TwitterCredential extends ProviderCredential {
	public static final Parcelable.Creator<TwitterCredential> CREATOR = new ParcelCreator(22);
	public final String token;
	public final String secret;

	public TwitterCredential(final String token, final String secret) {
		Preconditions.checkNotEmpty(token);
		this.token = token;
		Preconditions.checkNotEmpty(secret);
		this.secret = secret;
	}

	@Override
	public final String getProvider() {
		return "twitter.com";
	}

	@Override
	public final ProviderCredential smartCopy() {
		// Builds a fresh instance from the same two strings, so the constructor checks run again.
		return new TwitterCredential(token, secret);
	}

	@Override
	public final void writeToParcel(final Parcel dest, final int flags) {
		// Fields 1 and 2 are written between beginObjectHeader and finishObjectHeader, both with the false flag.
		final int header = SafeParcelWriter.beginObjectHeader(dest);
		SafeParcelWriter.writeString(dest, 1, token, false);
		SafeParcelWriter.writeString(dest, 2, secret, false);
		SafeParcelWriter.finishObjectHeader(dest, header);
	}
}
