/*
 * Drives MainActivity under Robolectric against a local BackendStub HTTP server and checks the
 * access gate overlay and the subscription panel. Each test starts the stub on port 8765 through
 * serve and makes AccountRestorer.executor run tasks inline, or queue them when the test needs to
 * see a loading state. It then builds the activity with start and idles the main looper after
 * every action, so posted UI updates are applied before asserting. AccountRestorer.executor is a
 * static shared with the app, so setUp replaces it and tearDown restores the saved value and stops
 * the stub.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.destiny.a1assistant.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Captured at construction, before setUp swaps it, so tearDown can put the app's own executor
     * back for later tests.
     */
    private final Executor executor = AccountRestorer.executor;
    /**
     * Collects tasks when a test sets the executor to queued::add, letting it run them one at a
     * time and inspect the screen in between.
     */
    private final List<Runnable> queued = new ArrayList<>();
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Normal backend: no maintenance and minimum version 0, which the tests treat as the plain
        // ok case.
        serve(false, 0);
        // Running each task on the calling thread makes access checks finish inside the start or
        // click that triggers them, so one idle is enough to see the result.
        AccountRestorer.executor = Runnable::run;
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Restoring the static keeps one test's inline or queuing executor from leaking into the
        // next test.
        AccountRestorer.executor = executor;
    }

    private void serve(boolean maintenance, int minVersion) throws Exception {
        // The previous stub is stopped first so the new one can bind the same fixed port 8765.
        if (server != null) server.stop(0);
        server = BackendStub.start(8765, maintenance, minVersion);
    }

    private static void idle() {
        // Runs every task posted to the main looper so far, delivering the callbacks that access
        // checks and clicks post back to the UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SubscriptionPanel start() {
        // setup() takes the activity through create, start and resume; the idle afterwards lets
        // the first access check show its result.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity.panel;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Searches only the direct children of optionsLayout for a Button whose label matches exactly;
     * a missing label fails the test with an AssertionError naming it.
     */
    private static Button button(SubscriptionPanel panel, String label) {
        for (int i = 0; i < panel.optionsLayout.getChildCount(); i++) {
            View child = panel.optionsLayout.getChildAt(i);
            if (child instanceof Button && label.equals(text((Button) child))) return (Button) child;
        }
        throw new AssertionError(label);
    }

    private String nextUrl() {
        // Takes the next intent the activity started, as recorded by Robolectric, and returns its
        // data URI, so each call consumes one launch.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * Registers com.mycam.app with the shadow package manager so the app treats MYCAM as
     * installed; no launcher activity is added here.
     */
    private void installMyCam() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.mycam.app";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Feeds a JSON snapshot to AccessStore.update, then idles so the panel redraws from it.
     */
    private void store(String json) throws Exception {
        AccessStore.update(activity, new JSONObject(json));
        idle();
    }

    @Test
    public void gateCoversWhileLoadingAndOpensForOk() {
        // Queuing holds the access check back, so the gate is seen loading: spinner shown, retry
        // hidden, and the content behind it hidden from accessibility services.
        AccountRestorer.executor = queued::add;
        start();
        AccessGateOverlay gate = activity.gate;
        assertEquals(View.VISIBLE, gate.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, gate.progressBar.getVisibility());
        assertEquals(View.GONE, gate.retryButton.getVisibility());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, gate.contentView.getImportantForAccessibility());
        // Running the queued work completes the check with the stub's ok answer, which must both
        // hide the gate and give the content back to accessibility.
        for (Runnable task : queued) task.run();
        idle();
        assertEquals(View.GONE, gate.rootLayout.getVisibility());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, gate.contentView.getImportantForAccessibility());
    }

    @Test
    public void retryChecksAgainAfterMaintenance() throws Exception {
        // In maintenance mode the gate shows fixed unavailable copy and no update button.
        serve(true, 0);
        start();
        AccessGateOverlay gate = activity.gate;
        assertEquals(View.VISIBLE, gate.rootLayout.getVisibility());
        assertEquals("A1 assistant is temporarily unavailable", text(gate.titleText));
        assertEquals("Please try again later.", text(gate.messageText));
        assertEquals(View.GONE, gate.updateButton.getVisibility());
        // The stub is swapped for a normal one before the click, so the gate closes only if retry
        // asks the backend again instead of reusing the old answer.
        serve(false, 0);
        gate.retryButton.performClick();
        idle();
        assertEquals(View.GONE, gate.rootLayout.getVisibility());
    }

    @Test
    public void updateRequiredNamesTheAppAndOpensTheUpdate() throws Exception {
        // The stub demands version 2, which the running app does not meet, so the gate asks for an
        // update and names version 2.
        serve(false, 2);
        start();
        AccessGateOverlay gate = activity.gate;
        assertEquals("Update A1 assistant", text(gate.titleText));
        assertEquals("This version of A1 assistant is no longer supported. Install version 2 or newer to continue.",
                text(gate.messageText));
        assertEquals(View.VISIBLE, gate.updateButton.getVisibility());
        // The update button opens the Play Store details page for the app's own package.
        gate.updateButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.destiny.a1assistant", nextUrl());
    }

    @Test
    public void gateCodeBranches() {
        start();
        AccessGateOverlay gate = activity.gate;
        // Statuses are set directly instead of through the stub; the passed title and message
        // ("x", "y") are not shown, because app_integrity_failed gets its own copy and the https
        // link is offered as an update.
        AccessState.setStatus(new AccessStatus("app_integrity_failed", "x", "y", "https://example.com/a1"));
        idle();
        assertEquals("Install the official A1 assistant app", text(gate.titleText));
        assertEquals("Please install the official update to continue.", text(gate.messageText));
        assertEquals(View.VISIBLE, gate.updateButton.getVisibility());
        // update_required with a plain http link hides the update button.
        AccessState.setStatus(new AccessStatus("update_required", "a", "b", "http://example.com/a1"));
        idle();
        assertEquals(View.GONE, gate.updateButton.getVisibility());
        // banned gets generic copy and no update button even with an https link.
        AccessState.setStatus(new AccessStatus("banned", "a", "b", "https://example.com/a1"));
        idle();
        assertEquals("Unable to open A1 assistant", text(gate.titleText));
        assertEquals(View.GONE, gate.updateButton.getVisibility());
        // With the stub stopped, retry cannot reach the backend; the status becomes error and the
        // gate stays up asking to check the connection.
        server.stop(0);
        gate.retryButton.performClick();
        idle();
        assertEquals("error", AccessState.status.code);
        assertEquals(View.VISIBLE, gate.rootLayout.getVisibility());
        assertEquals("Check your connection and try again.", text(gate.messageText));
    }

    @Test
    public void closeFinishes() {
        start();
        activity.gate.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardShowsStatusPlansAndHelpByPriority() {
        // Queued tasks let the test walk the card through its stages; before any runs, it shows
        // the checking status, the monthly price placeholder and the verify-first help.
        AccountRestorer.executor = queued::add;
        SubscriptionPanel panel = start();
        PlanOptionView monthly = panel.paymentOptions.get(PaymentPlan.MONTHLY);
        assertEquals("Checking your access\u2026", text(panel.statusText));
        assertEquals("Monthly   \u203a\nPrice unavailable\nMonthly subscription \u00b7 renews until cancelled", text(monthly));
        assertTrue(text(panel.helpText).startsWith("Verify access before buying."));
        // Running the first two queued tasks gives the card the stub's answer and prices: no
        // subscription, the one-time price, and help asking to install MYCAM, with monthly
        // disabled while MYCAM is missing.
        queued.remove(0).run();
        queued.remove(0).run();
        idle();
        assertEquals("Access checked: no active subscription.", text(panel.statusText));
        assertEquals("One-time   \u203a\n14.99 USD\nOne-time payment \u00b7 available methods at checkout",
                text(panel.paymentOptions.get(PaymentPlan.ONE_TIME)));
        assertTrue(text(panel.helpText).startsWith("Install and open the official MYCAM app"));
        assertFalse(monthly.isEnabled());
        // After installing MYCAM, refreshAccess(false) queues one more task; running it switches
        // help to choosing a payment method and enables monthly, so the install prompt outranks
        // that message while it applies.
        installMyCam();
        panel.refreshAccess(false);
        queued.remove(0).run();
        idle();
        assertEquals("Choose a payment method", text(panel.helpText));
        assertTrue(monthly.isEnabled());
    }

    @Test
    public void planTapCreatesCheckoutAndOpensIt() {
        // Without MYCAM installed the plans stay disabled and the tap would do nothing.
        installMyCam();
        SubscriptionPanel panel = start();
        // Tapping a plan creates checkout A1-1 and opens its URL; the card then shows the pending
        // order, hides the chosen plan, switches help to the unfinished-checkout text and saves
        // the snapshot under access_snapshot.
        panel.paymentOptions.get(PaymentPlan.CRYPTO).performClick();
        idle();
        assertEquals("https://checkout.example.com/pay/A1-1", nextUrl());
        assertTrue(panel.checkoutStarted);
        assertEquals("Finish checkout in your browser, then return and tap I paid \u2014 Check.", text(panel.statusText));
        assertEquals("Crypto \u00b7 12.00 USD\npending payment \u00b7 Order: A1-1", text(panel.checkoutText));
        assertEquals(View.GONE, panel.paymentOptions.get(PaymentPlan.CRYPTO).getVisibility());
        assertTrue(text(panel.helpText).startsWith("You have an unfinished checkout."));
        assertTrue(AccessStore.prefs(activity).getString("access_snapshot", "").contains("A1-1"));
    }

    @Test
    public void continueExistingCheckoutAfterRestart() {
        installMyCam();
        start().paymentOptions.get(PaymentPlan.MONTHLY).performClick();
        idle();
        // Wiping the saved preferences before a second start still leaves continue enabled with
        // the same URL, so the pending checkout is recovered from somewhere other than these
        // preferences.
        AccessStore.prefs(activity).edit().clear().commit();
        SubscriptionPanel panel = start();
        assertTrue(panel.continueButton.isEnabled());
        panel.continueButton.performClick();
        assertEquals("https://checkout.example.com/pay/A1-1", nextUrl());
    }

    @Test
    public void paymentCheckStaysPending() {
        installMyCam();
        SubscriptionPanel panel = start();
        panel.paymentOptions.get(PaymentPlan.ONE_TIME).performClick();
        idle();
        // The stub still reports the one-time checkout as pending: the card says so, the stored
        // checkout keeps pending_payment, access stays inactive and refreshing is cleared.
        button(panel, "I paid \u2014 Check payment").performClick();
        idle();
        assertEquals("Payment not received yet. The checkout is still pending.", text(panel.statusText));
        assertEquals("pending_payment", ((AccessSnapshot) panel.accessStore.get()).checkout.status);
        assertFalse((Boolean) panel.accessActive.get());
        assertFalse(panel.refreshing);
    }

    @Test
    public void refreshExistingAccessAfterAFailedOne() throws Exception {
        // With no backend, the first check fails with the connection error text and the snapshot
        // does not mark existing access.
        server.stop(0);
        SubscriptionPanel panel = start();
        assertEquals("Connection refused", text(panel.statusText));
        assertFalse(((AccessSnapshot) panel.accessStore.get()).hasExistingAccess);
        serve(false, 0);
        // The refresh button retries against the restarted stub and sets hasExistingAccess on
        // success.
        button(panel, "Refresh existing MYCAM access").performClick();
        idle();
        assertEquals("Access checked: no active subscription.", text(panel.statusText));
        assertTrue(((AccessSnapshot) panel.accessStore.get()).hasExistingAccess);
    }

    @Test
    public void openMyCamLaunchesItOrItsStorePage() {
        SubscriptionPanel panel = start();
        Button open = button(panel, "Open MYCAM");
        // Without MYCAM the button falls back to MYCAM's Play Store page.
        open.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.mycam.app", nextUrl());
        installMyCam();
        // With the package installed and a launcher activity resolvable for it, the same button
        // starts that activity, so the choice is made at click time.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.mycam.app";
        launcher.activityInfo.name = "com.mycam.app.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.mycam.app"), launcher);
        open.performClick();
        assertEquals("com.mycam.app.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restoreChecksFieldsAndIsRefused() {
        SubscriptionPanel panel = start();
        button(panel, "Account / Restore purchases").performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds the email field first and the token field second.
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        EditText email = (EditText) form.getChildAt(0);
        EditText token = (EditText) form.getChildAt(1);
        Button restore = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        email.setText("not an email");
        token.setText("12");
        // Only the email gets an error, although the 2-character token is also too short, so the
        // token is checked only once the email passes.
        restore.performClick();
        assertEquals("Enter a valid email", email.getError().toString());
        assertNull(token.getError());
        // Surrounding spaces and capitals are accepted; now the token fails the 6-character
        // minimum and the dialog stays open.
        email.setText(" Someone@Example.com ");
        restore.performClick();
        assertEquals("Enter at least 6 characters", token.getError().toString());
        assertTrue(dialog.isShowing());
        token.setText("abc123");
        // A valid pair closes the dialog and asks the stub, which finds no purchase; the reply
        // names the email trimmed and lowercased, and refreshing ends false.
        restore.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(panel.refreshing);
        assertEquals("No purchase found for someone@example.com with this token.", text(panel.statusText));
    }

    @Test
    public void cardEnableRules() throws Exception {
        installMyCam();
        SubscriptionPanel panel = start();
        PlanOptionView crypto = panel.paymentOptions.get(PaymentPlan.CRYPTO);
        Button paid = button(panel, "I paid \u2014 Check payment");
        assertTrue(crypto.isEnabled());
        // refreshing is set by hand and updateUi called directly; while it is true, plans and the
        // payment check button are disabled.
        panel.refreshing = true;
        panel.updateUi();
        assertFalse(crypto.isEnabled());
        assertFalse(paid.isEnabled());
        panel.refreshing = false;
        // An unverified snapshot keeps plans disabled.
        store("{\"verified\":false}");
        assertFalse(crypto.isEnabled());
        // Prices decide per plan: crypto is listed but unavailable and says so, one-time is absent
        // and disabled, monthly is available and enabled.
        store("{\"verified\":true,\"prices\":{\"monthly\":{\"price\":\"1 USD\",\"available\":true},"
                + "\"crypto\":{\"price\":\"2 USD\",\"available\":false}}}");
        assertFalse(crypto.isEnabled());
        assertTrue(text(crypto).endsWith("Currently unavailable"));
        assertFalse(panel.paymentOptions.get(PaymentPlan.ONE_TIME).isEnabled());
        assertTrue(panel.paymentOptions.get(PaymentPlan.MONTHLY).isEnabled());
        // A pending checkout with an http URL disables monthly and continue; callOnClick ignores
        // the disabled state, and the panel answers with the needs-review message instead of
        // opening the link.
        store("{\"checkout\":{\"url\":\"http://pay.example.com/1\",\"status\":\"pending_payment\",\"orderId\":\"7\",\"plan\":\"monthly\"}}");
        assertFalse(panel.paymentOptions.get(PaymentPlan.MONTHLY).isEnabled());
        assertFalse(panel.continueButton.isEnabled());
        panel.continueButton.callOnClick();
        assertEquals("This checkout needs review. Check payment or contact support.", text(panel.statusText));
        // active with an expiry one second in the past counts as no access, so monthly is enabled
        // again.
        store("{\"active\":true,\"expiresAt\":" + (System.currentTimeMillis() - 1000) + ",\"checkout\":null}");
        assertTrue(panel.paymentOptions.get(PaymentPlan.MONTHLY).isEnabled());
        // An expiry one day ahead (86400000 ms) is live access: the status shows the expiry,
        // options are hidden and plans disabled.
        store("{\"active\":true,\"expiresAt\":" + (System.currentTimeMillis() + 86400000L) + ",\"checkout\":null}");
        assertTrue(text(panel.statusText).startsWith("Expires "));
        assertEquals(View.GONE, panel.optionsLayout.getVisibility());
        assertFalse(panel.paymentOptions.get(PaymentPlan.MONTHLY).isEnabled());
    }
}
