/*
 * One clickable row of the subscription card for a PaymentPlan. SubscriptionPanel sets its text
 * (title, price and description, sized with spanFor) and enables it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PlanOptionView extends TextView
{
    public final PaymentPlan plan;

    public PlanOptionView(Context context, PaymentPlan plan)
    {
        super(context);
        this.plan = plan;
        int pad = ViewUtil.dpToPx(context, 14);
        this.setPadding(pad, pad, pad, pad);
        this.setTextColor(Color.parseColor("#10213C"));
        this.setBackground(ViewUtil.createRoundedBorderDrawable(context, "#F8FAFC", "#CBD5E1", 14));
        this.setClickable(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ViewUtil.dpToPx(context, 8);
        this.setLayoutParams(lp);
    }

    /** A text size of sp scaled pixels for the row's text. */
    public static AbsoluteSizeSpan spanFor(PlanOptionView view, int sp)
    {
        return new AbsoluteSizeSpan(sp, true);
    }
}
