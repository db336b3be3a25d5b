/*
 * The app's main screen: a title, a hint on turning the assistant on, and the subscription card,
 * all covered by the access gate until the backend accepts this build. onCreate loads the stored
 * access snapshot, builds the card and the gate, registers their StateListeners, then starts the
 * access check and the access refresh.
 */
package com.destiny.a1assistant;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.AccessGateOverlay;
import unnamed.AccessState;
import unnamed.AccessStore;
import unnamed.BaseActivity;
import unnamed.SubscriptionPanel;
import unnamed.ViewUtil;

public class MainActivity extends BaseActivity
{
    public SubscriptionPanel panel;
    public AccessGateOverlay gate;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        AccessStore.load(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = ViewUtil.dpToPx(this, 20);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setTextSize(26);
        title.setTypeface(title.getTypeface(), Typeface.BOLD);
        title.setTextColor(Color.parseColor("#10213C"));
        layout.addView(title);
        TextView hint = new TextView(this);
        hint.setText("Turn on A1 assistant in Settings \u203a Accessibility, then open a chat app and tap the floating dock.");
        hint.setTextColor(Color.parseColor("#64748B"));
        hint.setPadding(0, ViewUtil.dpToPx(this, 8), 0, ViewUtil.dpToPx(this, 20));
        layout.addView(hint);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        // The gate takes the content frame's first child, so the content view comes first.
        this.setContentView(scroll);

        this.panel = new SubscriptionPanel(this, layout);
        this.gate = new AccessGateOverlay(this);
        AccessState.listeners.add(this.gate.stateListener);
        AccessStore.listeners.add(this.panel.clickHandler);
        AccessState.check(this);
        this.panel.refreshAccess(false);
    }

    @Override
    protected void onDestroy()
    {
        AccessState.listeners.remove(this.gate.stateListener);
        AccessStore.listeners.remove(this.panel.clickHandler);
        super.onDestroy();
    }
}
