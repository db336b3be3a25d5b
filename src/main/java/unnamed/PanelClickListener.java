/*
 * The subscription card's action buttons, chosen by kind: 0 continues the open checkout in the
 * browser, 1 ("I paid") asks the backend about the open checkout's payment (or refreshes access
 * when there is none), 2 refreshes access, 3 opens MYCAM (its store page when it is not
 * installed), 4 shows the account dialog that restores purchases by email and token.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.destiny.a1assistant.R;

public final class PanelClickListener implements View.OnClickListener
{
    public final SubscriptionPanel panel;
    public final int kind;

    public PanelClickListener(SubscriptionPanel panel, int kind)
    {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view)
    {
        SubscriptionPanel panel = this.panel;
        CheckoutState checkout = ((AccessSnapshot) panel.accessStore.get()).checkout;
        switch (this.kind)
        {
            case 0:
                if (checkout != null)
                    panel.openCheckout(checkout);
                return;
            case 1:
                if (checkout == null)
                {
                    panel.refreshAccess(true);
                    return;
                }
                if (panel.refreshing) return;
                panel.refreshing = true;
                panel.updateUi();
                final Context appContext = panel.activity.getApplicationContext();
                final ResultCallback callback = new ResultCallback(panel, 0);
                final String orderId = checkout.orderId;
                AccountRestorer.executor.execute(() -> AccountRestorer.sync(appContext, callback, "payment",
                        "device", AccountRestorer.deviceId(appContext), "orderId", orderId));
                return;
            case 2:
                panel.refreshAccess(true);
                return;
            case 3:
                String myCamPackage = panel.activity.getString(R.string.mycam_package);
                Intent launch = panel.activity.getPackageManager().getLaunchIntentForPackage(myCamPackage);
                if (launch != null)
                    panel.activity.startActivity(launch);
                else
                    panel.openUrl("https://play.google.com/store/apps/details?id=" + myCamPackage);
                return;
            default:
                this.showRestoreDialog();
        }
    }

    /**
     * The confirm button's listener is set after show(), so a failed field check keeps the dialog
     * open with the error; restoreAccount dismisses it once the restore starts.
     */
    public final void showRestoreDialog()
    {
        final SubscriptionPanel panel = this.panel;
        Context context = panel.activity;
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = ViewUtil.dpToPx(context, 20);
        form.setPadding(pad, 0, pad, 0);
        final EditText emailInput = new EditText(context);
        emailInput.setHint("Email");
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final EditText tokenInput = new EditText(context);
        tokenInput.setHint("Restore token");
        final CheckBox forceRestore = new CheckBox(context);
        forceRestore.setText("Move access to this device");
        form.addView(emailInput);
        form.addView(tokenInput);
        form.addView(forceRestore);

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Account / Restore purchases")
                .setView(form)
                .setPositiveButton("Restore", null)
                .setNegativeButton("Cancel", null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> SubscriptionPanel.restoreAccount(
                tokenInput, panel, dialog, emailInput, forceRestore.isChecked()));
    }
}
