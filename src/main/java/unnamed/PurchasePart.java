/*
 * Base of PurchaseDetails' ten parts. No field of a part is read anywhere, so each part is an empty
 * record: two parts are equal when they are of the same class, and a part is written as an empty
 * safe-parcel object. Each part's CREATOR is a PartCreator that skips such an object and makes a
 * new part.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.function.IntFunction;
import java.util.function.Supplier;

public abstract class PurchasePart extends AbstractSafeParcelable
{
    @Override
    public final boolean equals(final Object other) {
        return other != null && other.getClass() == getClass();
    }

    @Override
    public final int hashCode() {
        return getClass().getName().hashCode();
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        SafeParcelWriter.finishObjectHeader(dest, SafeParcelWriter.beginObjectHeader(dest));
    }

    public static final class PartCreator<T extends PurchasePart> implements Parcelable.Creator<T>
    {
        private final Supplier<T> factory;
        private final IntFunction<T[]> arrays;

        public PartCreator(final Supplier<T> factory, final IntFunction<T[]> arrays) {
            this.factory = factory;
            this.arrays = arrays;
        }

        @Override
        public T createFromParcel(final Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.validateObjectHeader(parcel));
            return factory.get();
        }

        @Override
        public T[] newArray(final int size) {
            return arrays.apply(size);
        }
    }
}
