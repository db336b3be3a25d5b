/*
 * Holds ten parcelable sub-records describing one purchase and gives them value semantics as a
 * single unit. equals and hashCode cover every part, and writeToParcel writes each part under its
 * own fixed field id. The constructor stores each part exactly as passed and does no null checks.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class PurchaseDetails extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<PurchaseDetails> CREATOR
            = new ParcelCreator(11);

    public final PurchaseHeader header;

    public final PaymentInfo payment;

    public final OrderInfo order;

    public final InvoiceInfo invoice;

    public final ReceiptInfo receipt;

    public final RefundInfo refund;

    public final EntitlementInfo entitlement;

    public final SubscriptionInfo subscription;

    public final ProfileInfo profile;

    public final AuditInfo audit;

    /**
     * The constructor takes order before payment, while the fields are declared with payment
     * before order; callers must follow the parameter order, not the field order.
     */
    public PurchaseDetails(
            PurchaseHeader header,
            OrderInfo order,
            PaymentInfo payment,
            InvoiceInfo invoice,
            ReceiptInfo receipt,
            RefundInfo refund,
            EntitlementInfo entitlement,
            SubscriptionInfo subscription,
            ProfileInfo profile,
            AuditInfo audit
    )
    {
        this.header = header;
        this.payment = payment;
        this.order = order;
        this.invoice = invoice;
        this.receipt = receipt;
        this.refund = refund;
        this.entitlement = entitlement;
        this.subscription = subscription;
        this.profile = profile;
        this.audit = audit;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (!(other instanceof PurchaseDetails))
            return false;

        PurchaseDetails that = (PurchaseDetails) other;
        // Equality needs all ten parts to match. Any new part must be added here, in hashCode and
        // in writeToParcel together, so that equality, hashing and parcelling stay in step.
        return ObjectUtil.equal(this.header, that.header)
                && ObjectUtil.equal(this.order, that.order)
                && ObjectUtil.equal(this.payment, that.payment)
                && ObjectUtil.equal(this.invoice, that.invoice)
                && ObjectUtil.equal(this.receipt, that.receipt)
                && ObjectUtil.equal(this.refund, that.refund)
                && ObjectUtil.equal(this.entitlement, that.entitlement)
                && ObjectUtil.equal(this.subscription, that.subscription)
                && ObjectUtil.equal(this.profile, that.profile)
                && ObjectUtil.equal(this.audit, that.audit);
    }

    @Override
    public final int hashCode()
    {
        // This hashes exactly the parts that equals compares, so equal instances give equal
        // hashes. Arrays.hashCode counts a null part as 0.
        return Arrays.hashCode(new Object[]{
                this.header,
                this.order,
                this.payment,
                this.invoice,
                this.receipt,
                this.refund,
                this.entitlement,
                this.subscription,
                this.profile,
                this.audit,
        });
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // Field ids run from 2 to 11, one per part, in the same order equals uses; id 1 is not
        // written. Each nested part is written with the caller's flags passed through.
        int pos = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 2, this.header, flags, false);
        SafeParcelWriter.writeParcelable(dest, 3, this.order, flags, false);
        SafeParcelWriter.writeParcelable(dest, 4, this.payment, flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, this.invoice, flags, false);
        SafeParcelWriter.writeParcelable(dest, 6, this.receipt, flags, false);
        SafeParcelWriter.writeParcelable(dest, 7, this.refund, flags, false);
        SafeParcelWriter.writeParcelable(dest, 8, this.entitlement, flags, false);
        SafeParcelWriter.writeParcelable(dest, 9, this.subscription, flags, false);
        SafeParcelWriter.writeParcelable(dest, 10, this.profile, flags, false);
        SafeParcelWriter.writeParcelable(dest, 11, this.audit, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, pos);
    }
}
