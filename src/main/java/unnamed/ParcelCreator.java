/*
 * The one Parcelable.Creator of the safe-parcel classes, switched on the kind its caller passes:
 * 0 BooleanValue, 4 CoseAlgorithm, 8 AccountInfo, 11 PurchaseDetails, 13 BooleanParcel,
 * 16 PendingIntentHolder, 19 AccountId, 22 TwitterCredential, 26 FlagValue. CoseAlgorithm is a bare
 * int; every other kind is an object read with the served SafeParcelReader, in which unknown field
 * ids are skipped and a field that was not written stays null, false or 0.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class ParcelCreator implements Parcelable.Creator
{
    public final int kind;

    public ParcelCreator(final int kind) {
        this.kind = kind;
    }

    /** The type of each field from id 1 on: b boolean, i int, s string, p parcelable, - none. */
    private String fieldTypes() {
        switch (kind) {
            case 8:
                return "ssssbi";
            case 11:
                return "-pppppppppp";
            case 16:
                return "p";
            case 19:
            case 22:
                return "ss";
            default:
                return "b";
        }
    }

    /** Field 1 of a parcelable type is PendingIntentHolder's intent, 2 to 11 PurchaseDetails' parts. */
    private static Parcelable.Creator creatorOf(final int id) {
        switch (id) {
            case 1:
                return PendingIntent.CREATOR;
            case 2:
                return PurchaseHeader.CREATOR;
            case 3:
                return OrderInfo.CREATOR;
            case 4:
                return PaymentInfo.CREATOR;
            case 5:
                return InvoiceInfo.CREATOR;
            case 6:
                return ReceiptInfo.CREATOR;
            case 7:
                return RefundInfo.CREATOR;
            case 8:
                return EntitlementInfo.CREATOR;
            case 9:
                return SubscriptionInfo.CREATOR;
            case 10:
                return ProfileInfo.CREATOR;
            default:
                return AuditInfo.CREATOR;
        }
    }

    @Override
    public Object createFromParcel(final Parcel parcel) {
        if (kind == 4) {
            try {
                return CoseAlgorithm.fromCose(parcel.readInt());
            } catch (CoseAlgorithmException e) {
                throw new IllegalArgumentException(e);
            }
        }
        final String types = fieldTypes();
        final Object[] fields = new Object[types.length() + 1];
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            final int id = SafeParcelReader.getFieldId(header);
            switch (id >= 1 && id <= types.length() ? types.charAt(id - 1) : '-') {
                case 'b':
                    fields[id] = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 'i':
                    fields[id] = SafeParcelReader.readInt(parcel, header);
                    break;
                case 's':
                    fields[id] = SafeParcelReader.createString(parcel, header);
                    break;
                case 'p':
                    fields[id] = SafeParcelReader.createParcelable(parcel, header, creatorOf(id));
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        final boolean flag = Boolean.TRUE.equals(fields[1]);
        switch (kind) {
            case 0:
                return new BooleanValue(flag);
            case 8:
                return new AccountInfo((String) fields[1], (String) fields[2], (String) fields[3], (String) fields[4],
                        Boolean.TRUE.equals(fields[5]), fields[6] == null ? 0 : (Integer) fields[6]);
            case 11:
                return new PurchaseDetails((PurchaseHeader) fields[2], (OrderInfo) fields[3], (PaymentInfo) fields[4],
                        (InvoiceInfo) fields[5], (ReceiptInfo) fields[6], (RefundInfo) fields[7],
                        (EntitlementInfo) fields[8], (SubscriptionInfo) fields[9], (ProfileInfo) fields[10],
                        (AuditInfo) fields[11]);
            case 13:
                return new BooleanParcel(flag);
            case 16:
                return new PendingIntentHolder((PendingIntent) fields[1]);
            case 19:
                return new AccountId((String) fields[1], (String) fields[2]);
            case 22:
                return new TwitterCredential((String) fields[1], (String) fields[2]);
            default:
                return new FlagValue(flag);
        }
    }

    @Override
    public Object[] newArray(final int size) {
        switch (kind) {
            case 0:
                return new BooleanValue[size];
            case 4:
                return new CoseAlgorithm[size];
            case 8:
                return new AccountInfo[size];
            case 11:
                return new PurchaseDetails[size];
            case 13:
                return new BooleanParcel[size];
            case 16:
                return new PendingIntentHolder[size];
            case 19:
                return new AccountId[size];
            case 22:
                return new TwitterCredential[size];
            default:
                return new FlagValue[size];
        }
    }
}
