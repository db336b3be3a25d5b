/*
 * The same safe-parcel base as SafeParcelBase, reached under this name.
 */
package unnamed;

public abstract class Parcelable2 extends SafeParcelBase
{
}
