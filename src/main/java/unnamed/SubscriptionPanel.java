/*
 * Builds and redraws the in-app card where a user checks, buys or restores access. The constructor
 * creates the card once, fills its options area with one row per PaymentPlan plus action buttons,
 * and inserts the card into the caller's layout. updateUi redraws everything from the
 * AccessSnapshot supplied by accessStore and the Boolean supplied by accessActive. The refreshing
 * flag is set by refreshAccess and restoreAccount; it disables the controls while AccountRestorer
 * works. openCheckout and openUrl hand links to an external app and report failures in the status
 * line.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.destiny.a1assistant.MainActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class SubscriptionPanel
{
    public final MainActivity               activity;
    /**
     * Both suppliers are read on every updateUi: accessStore must yield an AccessSnapshot and
     * accessActive a Boolean, or the casts fail.
     */
    public final Supplier                   accessStore;
    public final Supplier                   accessActive;
    public final Handler                    mainHandler;
    public final LinearLayout               panel;
    public final TextView                   statusText;
    public final TextView                   titleText;
    public final LinearLayout               optionsLayout;
    public final TextView                   helpText;
    /**
     * Maps each plan to its row. The LinkedHashMap keeps PaymentPlan.ALL order, so rows are added
     * and redrawn in that order.
     */
    public final LinkedHashMap<PaymentPlan, PlanOptionView> paymentOptions;
    public final LinearLayout               continueLayout;
    public final TextView                   checkoutText;
    public final Button                     continueButton;
    public final StateListener             clickHandler;

    /**
     * This is set true before a refresh or restore starts; nothing in this class sets it back to
     * false.
     */
    public boolean                          refreshing;
    /**
     * Holds the accessActive value captured when refreshAccess starts, which lets updateUi keep
     * showing the expiry while refreshing.
     */
    public boolean                          hasAccess;
    public boolean                          checkoutStarted;

    public SubscriptionPanel(MainActivity activity, LinearLayout layout)
    {
        AccessStore accessStore = new AccessStore();
        AccessActiveChecker accessActive = new AccessActiveChecker(activity, 1);

        this.activity = activity;
        this.accessStore = accessStore;
        this.accessActive = accessActive;
        this.mainHandler = new Handler(Looper.getMainLooper());

        LinearLayout card = this.panel = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        int cardPad = ViewUtil.dpToPx(activity, 16);
        card.setPadding(cardPad, cardPad, cardPad, cardPad);
        card.setBackground(
                ViewUtil.createRoundedBorderDrawable(activity, "#FFFFFF", "#E2E8F0", 20));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = ViewUtil.dpToPx(activity, 20);
        card.setLayoutParams(lp);

        TextView statusText = this.statusText = this.createHintView("");
        // A polite live region makes screen readers announce status changes, such as browser
        // errors, without interrupting.
        statusText.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);

        TextView titleText = this.titleText = new TextView(activity);
        titleText.setText("MYCAM + A1 access");
        titleText.setTextSize(20);
        titleText.setTypeface(titleText.getTypeface(), Typeface.BOLD);
        titleText.setTextColor(Color.parseColor("#10213C"));

        LinearLayout optionsLayout = this.optionsLayout = new LinearLayout(activity);
        optionsLayout.setOrientation(LinearLayout.VERTICAL);

        this.helpText = this.createHintView("");

        // Initial capacity is never below 16
        int capacity = MathUtil.hashCapacity(CollectionUtils.sizeOf(PaymentPlan.ALL));
        LinkedHashMap<PaymentPlan, PlanOptionView> paymentOptions = this.paymentOptions
                = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
        // Each item is cast to PaymentPlan, so ALL must hold only PaymentPlan values or a
        // ClassCastException follows.
        for (Object item : PaymentPlan.ALL)
        {
            PaymentPlan plan = (PaymentPlan) item;
            paymentOptions.put(plan, new PlanOptionView(this.activity, plan));
        }

        LinearLayout continueLayout = this.continueLayout = new LinearLayout(this.activity);
        continueLayout.setOrientation(LinearLayout.VERTICAL);

        this.checkoutText = this.createHintView("");

        Button continueButton = this.continueButton = new Button(this.activity);
        ViewUtil.styleButton(continueButton, true);

        this.clickHandler = new StateListener(this, 10);

        card.setTag("a1-subscription-panel");
        statusText.setTag("a1-subscription-status");

        card.addView(titleText);
        card.addView(statusText);
        card.addView(optionsLayout);

        // The order inside optionsLayout is fixed: intro hint, helpText, the plan rows,
        // continueLayout, then four action buttons. updateUi's Button loop sees only these direct
        // Button children.
        optionsLayout.addView(this.createHintView(
                "One subscription, both apps. Already subscribed in MYCAM? Open it once, then refresh access here."));
        optionsLayout.addView(this.helpText);

        for (Map.Entry<PaymentPlan, PlanOptionView> entry : paymentOptions.entrySet())
        {
            PaymentPlan plan = entry.getKey();
            PlanOptionView option = entry.getValue();
            optionsLayout.addView(option);
            option.setTag("a1-payment-".concat(plan.id));
            option.setOnClickListener(new PlanClickListener(this, plan, 3));
        }

        continueLayout.addView(checkoutText);

        continueButton.setText("Continue existing checkout");
        continueButton.setTag("a1-continue-checkout");
        continueButton.setOnClickListener(new PanelClickListener(this, 0));
        continueLayout.addView(continueButton);
        optionsLayout.addView(continueLayout);

        Button paidButton = new Button(this.activity);
        ViewUtil.styleButton(paidButton, true);
        paidButton.setText("I paid \u2014 Check payment");
        paidButton.setOnClickListener(new PanelClickListener(this, 1));
        optionsLayout.addView(paidButton);

        Button refreshButton = new Button(this.activity);
        ViewUtil.styleButton(refreshButton, false);
        refreshButton.setText("Refresh existing MYCAM access");
        refreshButton.setOnClickListener(new PanelClickListener(this, 2));
        optionsLayout.addView(refreshButton);

        Button openMyCamButton = new Button(this.activity);
        ViewUtil.styleButton(openMyCamButton, false);
        openMyCamButton.setText("Open MYCAM");
        openMyCamButton.setOnClickListener(new PanelClickListener(this, 3));
        optionsLayout.addView(openMyCamButton);

        Button accountButton = new Button(this.activity);
        ViewUtil.styleButton(accountButton, false);
        accountButton.setText("Account / Restore purchases");
        accountButton.setOnClickListener(new PanelClickListener(this, 4));
        optionsLayout.addView(accountButton);

        // The card is inserted at index 2, so layout must already hold at least two children, or
        // addView throws IndexOutOfBoundsException.
        layout.addView(card, 2);

        this.updateUi();
    }

    public final void openCheckout(CheckoutState checkout)
    {
        // An invalid checkout never launches; the same isValid check also gates continueButton in
        // updateUi.
        if (!checkout.isValid())
        {
            this.statusText.setText(
                    "This checkout needs review. Check payment or contact support.");
            return;
        }

        Object result;
        // Any Throwable from startActivity, such as ActivityNotFoundException when no app handles
        // the link, becomes a FailureResult and shows the browser message. The checkout itself is
        // not touched.
        try
        {
            this.activity.startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse(checkout.url)));
            result = UnitValue.INSTANCE;
        }
        catch (Throwable e)
        {
            result = new FailureResult(e);
        }

        if (ResultUtil.failure(result) != null)
            this.statusText.setText(
                    "No browser is available. Your checkout is saved; install a browser and tap Continue existing checkout.");
    }

    public final void openUrl(String url)
    {
        Object result;
        // Unlike openCheckout, any URL is opened without a validity check, with the same failure
        // handling.
        try
        {
            this.activity.startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse(url)));
            result = UnitValue.INSTANCE;
        }
        catch (Throwable e)
        {
            result = new FailureResult(e);
        }
        if (ResultUtil.failure(result) != null)
            this.statusText.setText("No browser is available to open this page.");
    }

    public final void refreshAccess(boolean force)
    {
        // Re-entry is ignored while refreshing, so repeated taps start only one AccountRestorer
        // call.
        if (this.refreshing) return;

        // The value is captured before refreshing is set. This lets updateUi keep showing the
        // expiry line, rather than the checking text, for a user who had access when the refresh
        // began.
        this.hasAccess = (Boolean) this.accessActive.get();
        this.refreshing = true;
        // Redrawing before the refresh starts disables every button at once.
        this.updateUi();

        AccountRestorer.refresh(
                new ResultCallback(this, 0),
                this.activity,
                force);
    }

    public final void updateUi()
    {
        AccessSnapshot accessSnapshot = (AccessSnapshot) this.accessStore.get();
        boolean active = (Boolean) this.accessActive.get();
        // showAccess is true when accessActive reports true now, or while refreshing if it was
        // true at the start. For example, if a refresh began with access and the supplier now
        // returns false, the expiry still shows.
        boolean showAccess = active || (this.refreshing && this.hasAccess);

        String statusMessage;
        if (showAccess)
        {
            // The medium date style of the default locale; expiresAtMillis is epoch
            // milliseconds, as Date expects.
            DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
            statusMessage = Strings.concat(
                    "Expires ",
                    df.format(new Date(accessSnapshot.expiresAtMillis)));
        }
        else if (this.refreshing)
        {
            statusMessage = "Checking your access\u2026";
        }
        else
        {
            statusMessage = accessSnapshot.statusMessage;
        }

        this.statusText.setText(statusMessage);
        this.statusText.setVisibility(View.VISIBLE);
        // When access shows, only the status line stays visible; the title and every purchase
        // option disappear.
        this.titleText.setVisibility(showAccess ? View.GONE : View.VISIBLE);
        this.optionsLayout.setVisibility(showAccess ? View.GONE : View.VISIBLE);

        int childCount = this.optionsLayout.getChildCount();
        // Only direct Button children are toggled. continueButton sits inside continueLayout, so
        // it is enabled separately at the end.
        for (int i = 0; i < childCount; i++)
        {
            View child = this.optionsLayout.getChildAt(i);
            Button button;
            if (child instanceof Button)
                button = (Button) child;
            else
                button = null;
            if (button != null)
                button.setEnabled(!this.refreshing);
        }

        CheckoutState checkout = accessSnapshot.checkout;
        boolean myCamInstalled = accessSnapshot.myCamInstalled;
        boolean hasExistingAccess = accessSnapshot.hasExistingAccess;

        String helpMessage;
        // The checks run in priority order: a false hasExistingAccess wins over a missing MYCAM
        // install, which wins over an open checkout.
        if (!hasExistingAccess)
            helpMessage = "Verify access before buying. An existing active MYCAM subscription already unlocks A1.";
        else if (!myCamInstalled)
            helpMessage = "Install and open the official MYCAM app on this phone, then refresh access to link a purchase to both apps.";
        else if (checkout != null)
            helpMessage = "You have an unfinished checkout. Continue it or check payment before paying again.";
        else
            helpMessage = "Choose a payment method";

        this.helpText.setText(helpMessage);

        for (Map.Entry<PaymentPlan, PlanOptionView> entry : this.paymentOptions.entrySet())
        {
            PaymentPlan key = entry.getKey();
            PlanOptionView option = entry.getValue();
            // A missing price shows "Price unavailable" but keeps the plan's normal description. A
            // present but unavailable price replaces the description with "Currently unavailable".
            PriceInfo price = (PriceInfo) accessSnapshot.prices.get(key);
            PaymentPlan plan = option.plan;

            String priceText;
            if (price != null)
                priceText = price.format();
            else
                priceText = "Price unavailable";

            String descriptionText;
            if (price != null && !price.available)
            {
                descriptionText = "Currently unavailable";
            }
            else
            {
                // Descriptions are chosen by ordinal, so a fourth plan added to PaymentPlan needs
                // a case here, or updateUi throws UnknownPlanException.
                switch (plan.ordinal())
                {
                    case 0:
                        descriptionText = "Monthly subscription \u00b7 renews until cancelled";
                        break;
                    case 1:
                        descriptionText = "One-time payment \u00b7 Bitcoin or crypto";
                        break;
                    case 2:
                        descriptionText = "One-time payment \u00b7 available methods at checkout";
                        break;
                    default:
                        throw new UnknownPlanException();
                }
            }

            String title = plan.label;

            // The separator "   ›\n" is five characters (three spaces, the arrow and a newline),
            // which is why the price span starts at title.length() + 5. A 6-character title puts
            // the price at index 11, so changing the separator means changing that offset.
            SpannableString spannable = new SpannableString(
                    title + "   \u203a\n" + priceText + "\n" + descriptionText);

            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                    0, title.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(PlanOptionView.spanFor(option, 18),
                    0, title.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan priceSpan = PlanOptionView.spanFor(option, 16);
            spannable.setSpan(priceSpan,
                    title.length() + 5,
                    title.length() + 5 + priceText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The description span is measured back from the end, because the description is the
            // last segment of the text.
            spannable.setSpan(PlanOptionView.spanFor(option, 12),
                    spannable.length() - descriptionText.length(),
                    spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            option.setText(spannable);

            // The content description reads the same three parts without the arrow and line
            // breaks.
            String contentDesc = title + ". " + priceText + ". " + descriptionText;
            option.setContentDescription(contentDesc);

            // An open checkout both disables and hides every row, so the user must continue or
            // check that checkout instead of starting a second payment.
            boolean optionEnabled = !this.refreshing
                    && !active
                    && hasExistingAccess
                    && myCamInstalled
                    && price != null && price.available
                    && checkout == null;
            option.setEnabled(optionEnabled);

            int optionVisibility = checkout == null ? View.VISIBLE : View.GONE;
            option.setVisibility(optionVisibility);
        }

        this.continueLayout.setVisibility(checkout != null ? View.VISIBLE : View.GONE);

        String checkoutText;
        if (checkout != null)
        {
            // String.replace turns each underscore into a space, so "pending_payment" shows as
            // "pending payment". The text has the plan label and amount on the first line, then
            // the status and order id.
            String statusLabel = checkout.status.replace('_', ' ');
            checkoutText = Strings.concatWith(
                    new StringBuilder()
                            .append(checkout.plan.label)
                            .append(" \u00b7 ")
                            .append(checkout.amount)
                            .append("\n")
                            .append(statusLabel),
                    " \u00b7 Order: ",
                    checkout.orderId);
        }
        else
        {
            checkoutText = null;
        }

        String finalCheckoutText;
        // A null text is swapped for an empty string, so the view is cleared when no checkout
        // exists.
        if (checkoutText == null)
            finalCheckoutText = "";
        else
            finalCheckoutText = checkoutText;

        this.checkoutText.setText(finalCheckoutText);

        // Continue needs hasExistingAccess and a checkout that passes isValid, which matches the
        // check openCheckout repeats before launching.
        boolean canContinue = !this.refreshing
                && hasExistingAccess
                && checkout != null && checkout.isValid();
        this.continueButton.setEnabled(canContinue);
    }

    public static final boolean isValidEmail(EditText emailInput)
    {
        // The text is trimmed before it is matched against Patterns.EMAIL_ADDRESS, so surrounding
        // spaces do not fail validation. On failure the error is shown on the field itself.
        String email = StringUtil.trim(emailInput.getText().toString()).toString();
        boolean isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        if (!isValid)
        {
            emailInput.setError("Enter a valid email");
            return false;
        }
        return true;
    }

    public static final void restoreAccount(
            EditText tokenInput,
            SubscriptionPanel panel,
            android.app.AlertDialog dialog,
            EditText emailInput,
            boolean forceRestore
    )
    {
        // The email is checked first; when it fails, the token field is not checked and shows no
        // error.
        if (!SubscriptionPanel.isValidEmail(emailInput))
            return;

        // The length counts raw characters, spaces included, with six as the minimum.
        if (tokenInput.getText().length() < 6)
        {
            tokenInput.setError("Enter at least 6 characters");
        }
        else
        {
            // refreshing is set and the UI redrawn before the dialog is dismissed and RestoreTask
            // is queued, so controls stay disabled while the task runs. Unlike refreshAccess,
            // nothing here checks whether a refresh is already running.
            panel.refreshing = true;
            panel.updateUi();
            dialog.dismiss();

            Context context = panel.activity;
            // The email sent is the untrimmed field text, not the trimmed copy that was validated.
            String email = emailInput.getText().toString();
            String token = tokenInput.getText().toString();
            ResultCallback callback = new ResultCallback(panel, 1);
            Context applicationContext = context.getApplicationContext();
            // The restore runs on AccountRestorer.executor and receives the application context
            // rather than the activity.
            AccountRestorer.executor.execute(new RestoreTask(
                    forceRestore,
                    email,
                    token,
                    applicationContext,
                    callback));
        }
    }

    public final TextView createHintView(String text)
    {
        MainActivity activity = this.activity;
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#64748B"));
        // The line spacing adds the converted 3dp on top of normal line height, and the 8dp top
        // and 4dp bottom padding separate stacked hints.
        textView.setLineSpacing(ViewUtil.dpToPx(activity, 3), 1.0f);
        textView.setPadding(0, ViewUtil.dpToPx(activity, 8), 0, ViewUtil.dpToPx(activity, 4));
        return textView;
    }
}
