/*
 * A parcelable sign-in credential from an identity provider, named by the provider's domain.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class ProviderCredential extends AbstractSafeParcelable
{
    public abstract String getProvider();

    /** A fresh copy of this credential, made through the constructor and its checks. */
    public abstract ProviderCredential smartCopy();
}
