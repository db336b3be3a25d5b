/*
 * Wraps a COSE algorithm so it can be parceled. fromCose turns an integer into an Algorithm,
 * writeToParcel writes that integer back out, and equality compares the integers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class CoseAlgorithm implements Parcelable {

    public static final Parcelable.Creator<CoseAlgorithm> CREATOR = new ParcelCreator(4);

    public final Algorithm algorithm;

    public CoseAlgorithm(final Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    public static CoseAlgorithm fromCose(final int coseValue) throws CoseAlgorithmException {
        Algorithm algorithm = null;
        // The value -262 maps straight to RS1 before either table is searched.
        if (coseValue == -262) algorithm = StandardAlgorithm.RS1;
        if (algorithm == null) {
            // Standard values are searched before extended ones, so a value present in both tables
            // resolves to the standard entry.
            for (StandardAlgorithm it : StandardAlgorithm.values()) {
                if (it.value == coseValue) {
                    algorithm = it;
                    break;
                }
            }
        }
        if (algorithm == null) {
            for (ExtendedAlgorithm it : ExtendedAlgorithm.values()) {
                if (it.value == coseValue) {
                    algorithm = it;
                    break;
                }
            }
        }
        if (algorithm == null) {
            // An unmatched value throws rather than returning null, so fromCose never returns
            // null.
            throw new CoseAlgorithmException("Algorithm with COSE value " + coseValue + " not supported");
        }
        return new CoseAlgorithm(algorithm);
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // Only the COSE integer is written; the Algorithm object itself is not.
        dest.writeInt(algorithm.coseValue());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other instanceof CoseAlgorithm) {
            final CoseAlgorithm otherAlgorithm = (CoseAlgorithm) other;
            // Two instances are equal when their COSE integers match, even if they wrap different
            // Algorithm objects.
            return algorithm.coseValue() == otherAlgorithm.algorithm.coseValue();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{algorithm.coseValue()});
    }
}
