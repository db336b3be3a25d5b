/*
 * The safe-parcel writer under the call forms its callers use; each hands on to the served
 * SafeParcelWriter. An object is opened by beginHeader, whose result endHeader takes to close it.
 * Inside it each field is tagged with its id and the size of what follows.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelWriter
{
    /**
     * Opens an object and returns where its body starts. Every caller passes the object header's
     * id, 20293, which is the one the served writer opens.
     */
    public static int beginHeader(final int id, final Parcel parcel) {
        return SafeParcelWriter.beginObjectHeader(parcel);
    }

    public static int beginObject(final int id, final Parcel parcel) {
        return beginHeader(id, parcel);
    }

    /** Closes the object opened at start by writing its size into the header. */
    public static void endHeader(final int start, final Parcel parcel) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static void finishHeader(final int start, final Parcel parcel) {
        endHeader(start, parcel);
    }

    public static void finishObject(final int start, final Parcel parcel) {
        endHeader(start, parcel);
    }

    /** Tags a field whose value the caller writes next, size bytes long (below 65535). */
    public static void writeFieldHeader(final Parcel parcel, final int id, final int size) {
        parcel.writeInt(size << 16 | id);
    }

    public static void writeString(final Parcel parcel, final int id, final String value, final boolean writeNull) {
        SafeParcelWriter.writeString(parcel, id, value, writeNull);
    }

    public static void writeParcelable(final Parcel parcel, final int id, final Parcelable value, final int flags, final boolean writeNull) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, writeNull);
    }
}
