/*
 * Click handler shared by the assistant panel and the subscription card, chosen by kind. For an
 * AssistantPanel host: 0 copies the answer's text to the clipboard (arg is a Context), 1 opens a
 * source link (arg is its url), 2 selects a mode (arg is {key, label}). For a SubscriptionPanel
 * host, 3 creates a checkout for the plan in arg and opens it in the browser.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

public final class PlanClickListener implements View.OnClickListener
{
    public final Object host;
    public final Object arg;
    public final int kind;

    public PlanClickListener(Object host, Object arg, int kind)
    {
        this.host = host;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                Context context = (Context) this.arg;
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("A1 result", ((AssistantPanel) this.host).transcriptText));
                Toast.makeText(context, "Result copied", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                ((AssistantPanel) this.host).openUrl((String) this.arg);
                return;
            case 2:
                ((AssistantPanel) this.host).setMode(((String[]) this.arg)[0]);
                return;
            default:
                this.startCheckout((SubscriptionPanel) this.host, (PaymentPlan) this.arg);
        }
    }

    /**
     * Ignored while refreshing. Otherwise disables the card, asks /checkout on
     * AccountRestorer.executor, stores the checkout and hands it (DispatchRunnable 7) or the failure
     * (8) to the card on the main thread.
     */
    public static void startCheckout(SubscriptionPanel panel, PaymentPlan plan)
    {
        if (panel.refreshing) return;
        panel.refreshing = true;
        panel.checkoutStarted = true;
        panel.updateUi();
        final Context appContext = panel.activity.getApplicationContext();
        final ResultCallback callback = new ResultCallback(panel, 0);
        AccountRestorer.executor.execute(() -> {
            try
            {
                JSONObject reply = BackendClient.post(appContext, "checkout", AccountRestorer.body(
                        "device", AccountRestorer.deviceId(appContext), "plan", plan.id));
                AccessStore.update(appContext, AccountRestorer.body("checkout", reply));
                panel.mainHandler.post(new DispatchRunnable(callback, new CheckoutState(reply), 7));
            }
            catch (Exception e)
            {
                panel.mainHandler.post(new DispatchRunnable(callback, e, 8));
            }
        });
    }
}
