/*
 * Base of the safe-parcel classes: the served AbstractSafeParcelable under the name its subclasses
 * use. Subclasses supply writeToParcel, equals and hashCode.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class SafeParcelBase extends AbstractSafeParcelable
{
}
