/*
 * Keeps the activity's screen covered by a full-screen white panel until AccessState reports
 * access as granted. The constructor builds the panel once, stacks it over the activity's existing
 * content view inside the android.R.id.content frame, and wires the buttons. updateUi reads the
 * shared static AccessState on every call and either hides the panel or fills the progress bar,
 * title, message and buttons from the current status code. It touches views, so it belongs on the
 * main thread and must be called again whenever AccessState changes.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.destiny.a1assistant.MainActivity;
import com.destiny.a1assistant.R;

import java.util.List;

public final class AccessGateOverlay
{
    public final MainActivity   activity;
    public final FrameLayout    contentFrame;
    public final View           contentView;
    public final Handler        mainHandler;
    public final LinearLayout   rootLayout;
    public final ProgressBar    progressBar;
    public final TextView       titleText;
    public final TextView       messageText;
    public final Button         updateButton;
    public final Button         retryButton;
    public final Button         closeButton;
    public final StateListener stateListener;

    public boolean      hasShown;

    public AccessGateOverlay(MainActivity activity)
    {
        this.activity = activity;
        // The content view is taken as the frame's first child, so setContentView must already
        // have run; otherwise contentView is null and the accessibility call in updateUi fails.
        this.contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = this.contentFrame.getChildAt(0);
        this.mainHandler = new Handler(Looper.getMainLooper());

        LinearLayout root = this.rootLayout = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        root.setBackgroundColor(Color.WHITE);
        // Because the panel is clickable and focusable, it consumes touches and focus, so the
        // covered content cannot be used while the gate shows.
        root.setClickable(true);
        root.setFocusable(true);

        this.progressBar = new ProgressBar(activity);

        this.titleText = new TextView(activity);
        this.titleText.setTextSize(24);
        this.titleText.setTextColor(Color.BLACK);
        this.titleText.setGravity(Gravity.CENTER);

        this.messageText = new TextView(activity);
        this.messageText.setTextSize(16);
        this.messageText.setGravity(Gravity.CENTER);
        this.messageText.setPadding(0, 24, 0, 24);

        this.updateButton = new Button(activity);
        this.updateButton.setText("Update");

        this.retryButton = new Button(activity);
        this.retryButton.setText("Retry");

        Button close = this.closeButton = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new ButtonClickListener(this, 0));

        this.stateListener = new StateListener(this, 0);

        List<View> children = ListUtil.asList(new View[] {
                this.progressBar,
                this.titleText,
                this.messageText,
                this.updateButton,
                this.retryButton,
                this.closeButton,
        });
        for (View child : children)
            root.addView(child);

        // The panel is added last with MATCH_PARENT on both axes, so it sits above the content
        // view and fills the whole frame.
        this.contentFrame.addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        this.retryButton.setOnClickListener(new ButtonClickListener(this, 1));
        this.updateButton.setOnClickListener(new ButtonClickListener(this, 2));

        this.updateUi();
    }

    public final void updateUi()
    {
        boolean accessGranted = AccessState.isGranted();

        this.rootLayout.setVisibility(accessGranted ? View.GONE : View.VISIBLE);
        // While gated, the content view and all its descendants are hidden from accessibility
        // services, so screen readers reach only the panel; AUTO restores normal behaviour once
        // access is granted.
        this.contentView.setImportantForAccessibility(accessGranted
                ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        if (accessGranted) return;

        AccessStatus status = AccessState.status;
        boolean loading = ObjectUtil.equal(status.code, "loading");

        this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);

        // The update button is not in this list because its visibility depends on the code and URL
        // below. While loading it stays hidden anyway, since "loading" is neither of the update
        // codes.
        List<TextView> textViews = ListUtil.asList(new TextView[] {
                this.titleText,
                this.messageText,
                this.retryButton,
                this.closeButton,
        });
        int textVisibility = loading ? View.GONE : View.VISIBLE;
        for (TextView tv : textViews)
            tv.setVisibility(textVisibility);

        boolean needsUpdate = ObjectUtil.equal(status.code, "update_required")
                || ObjectUtil.equal(status.code, "app_integrity_failed");
        int updateVisibility = (needsUpdate && StringUtil.startsWith(status.url, "https://"))
                ? View.VISIBLE
                : View.GONE;
        this.updateButton.setVisibility(updateVisibility);

        String titleStr;
        // A switch on a String throws NullPointerException when status.code is null, so a gated
        // status must always carry a code. Only update_required takes its title from the
        // server-sent detail, passed through StringUtil.replace with "TESTER101" and the app_name
        // resource. Every unrecognised code falls to the generic title.
        switch (status.code)
        {
            case "update_required":
                titleStr = StringUtil.replace(status.detail, "TESTER101", this.activity.getString(R.string.app_name));
                break;
            case "maintenance":
                titleStr = "A1 assistant is temporarily unavailable";
                break;
            case "app_integrity_failed":
                titleStr = "Install the official A1 assistant app";
                break;
            default:
                titleStr = "Unable to open A1 assistant";
        }
        this.titleText.setText(titleStr);

        String messageStr;
        // This uses the same branches as the title: update_required uses the status message, the
        // other known codes use fixed strings, and anything else gets a connection hint.
        switch (status.code)
        {
            case "update_required":
                messageStr = StringUtil.replace(status.message, "TESTER101", this.activity.getString(R.string.app_name));
                break;
            case "maintenance":
                messageStr = "Please try again later.";
                break;
            case "app_integrity_failed":
                messageStr = "Please install the official update to continue.";
                break;
            default:
                messageStr = "Check your connection and try again.";
        }
        this.messageText.setText(messageStr);
    }
}
