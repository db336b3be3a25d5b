/*
 * Checks that the app's Parcelable types survive a write and read through an Android Parcel,
 * mostly via roundTrip, which writes a value, rewinds and rebuilds it with the type's CREATOR.
 * Beyond equality, the tests pin the SafeParcel word layout of BooleanValue and check that
 * FlagValue skips unknown fields by their size. They also cover constructor validation of ids and
 * credentials, null parts in PurchaseDetails, and how CoseAlgorithm maps integers to algorithms.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {
    /**
     * Rewinding is needed because writing leaves the position at the end; finally recycles the
     * parcel even when the creator throws.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void booleansRoundTripSkippingUnknownFields() {
        for (boolean flag : new boolean[]{true, false}) {
            assertEquals(new BooleanValue(flag), roundTrip(new BooleanValue(flag), BooleanValue.CREATOR));
            assertEquals(new BooleanParcel(flag), roundTrip(new BooleanParcel(flag), BooleanParcel.CREATOR));
            assertEquals(new FlagValue(flag), roundTrip(new FlagValue(flag), FlagValue.CREATOR));
        }
        // Reads back the raw words BooleanValue writes: the SafeParcel object header word, payload
        // size 8, a header for field 1 with size 4, then the value 1 for true.
        Parcel parcel = Parcel.obtain();
        new BooleanValue(true).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(0xFFFF4F45, parcel.readInt());
        assertEquals(8, parcel.readInt());
        assertEquals(0x00040001, parcel.readInt());
        assertEquals(1, parcel.readInt());

        // Empties the parcel so a hand-built SafeParcel object can be written with
        // SafeParcelWriter.
        parcel.setDataSize(0);
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 9, 0x00040001); // reads right only when field 9 is skipped by its size
        SafeParcelWriter.writeInt(parcel, 1, 1);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        assertEquals(new FlagValue(true), FlagValue.CREATOR.createFromParcel(parcel));
        // Overwriting the first word with a field header leaves no object header for the reader,
        // so creation must throw.
        parcel.setDataPosition(0);
        parcel.writeInt(0x00040001);
        parcel.setDataPosition(0);
        assertThrows(RuntimeException.class, () -> FlagValue.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void accountsAndCredentialsRoundTrip() {
        AccountInfo info = new AccountInfo("name", "tag", "token", "mail", true, 3);
        AccountInfo infoBack = roundTrip(info, AccountInfo.CREATOR);
        assertEquals(info, infoBack);
        assertEquals("token", infoBack.token);
        // Null strings with false and 0 must come back as nulls, not empty strings.
        AccountInfo sparse = roundTrip(new AccountInfo("name", null, null, null, false, 0), AccountInfo.CREATOR);
        assertEquals(new AccountInfo("name", null, null, null, false, 0), sparse);
        assertNull(sparse.token);

        // The id is trimmed, and an empty token is accepted.
        AccountId id = new AccountId("  id ", "");
        assertEquals("id", id.accountId);
        assertEquals(id, roundTrip(id, AccountId.CREATOR));
        // An id made only of spaces is rejected, as is an empty credential token below.
        assertThrows(IllegalArgumentException.class, () -> new AccountId("   ", "token"));

        TwitterCredential credential = roundTrip(new TwitterCredential("token", "secret"), TwitterCredential.CREATOR);
        assertEquals("token", credential.token);
        assertEquals("secret", credential.secret);
        assertThrows(IllegalArgumentException.class, () -> new TwitterCredential("", "secret"));
    }

    @Test
    public void pendingIntentAndPurchaseDetailsRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent("open"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntentHolder holder = new PendingIntentHolder(intent);
        assertEquals(holder, roundTrip(holder, PendingIntentHolder.CREATOR));

        PurchaseDetails full = new PurchaseDetails(new PurchaseHeader(), new OrderInfo(), new PaymentInfo(),
                new InvoiceInfo(), new ReceiptInfo(), new RefundInfo(), new EntitlementInfo(),
                new SubscriptionInfo(), new ProfileInfo(), new AuditInfo());
        assertEquals(full, roundTrip(full, PurchaseDetails.CREATOR));
        // With only the order set, every other part must come back null, so each part is written
        // and read as optional.
        PurchaseDetails orderOnly = roundTrip(new PurchaseDetails(null, new OrderInfo(), null, null, null, null,
                null, null, null, null), PurchaseDetails.CREATOR);
        assertEquals(new OrderInfo(), orderOnly.order);
        assertNull(orderOnly.payment);
        assertNull(orderOnly.header);
    }

    @Test
    public void coseValuesComeBackThroughTheCreator() throws Exception {
        Parcel parcel = Parcel.obtain();
        // Two raw ints read by two successive createFromParcel calls: the first maps to RS1 and
        // equals fromCose(-65535), the second has no mapping.
        parcel.writeInt(-262);
        parcel.writeInt(-1);
        parcel.setDataPosition(0);
        CoseAlgorithm legacy = CoseAlgorithm.CREATOR.createFromParcel(parcel);
        assertSame(StandardAlgorithm.RS1, legacy.algorithm);
        assertEquals(CoseAlgorithm.fromCose(-65535), legacy);
        // The failure surfaces as IllegalArgumentException wrapping a CoseAlgorithmException.
        Exception unknown = assertThrows(IllegalArgumentException.class, () -> CoseAlgorithm.CREATOR.createFromParcel(parcel));
        assertTrue(unknown.getCause() instanceof CoseAlgorithmException);
        parcel.recycle();

        assertSame(ExtendedAlgorithm.ES256, roundTrip(CoseAlgorithm.fromCose(-7), CoseAlgorithm.CREATOR).algorithm);
        // Equality and hash follow the integer the algorithm reports, so a lambda returning -7
        // matches the ES256 instance.
        CoseAlgorithm sameValue = new CoseAlgorithm(() -> -7);
        assertEquals(CoseAlgorithm.fromCose(-7), sameValue);
        assertEquals(CoseAlgorithm.fromCose(-7).hashCode(), sameValue.hashCode());
    }
}
