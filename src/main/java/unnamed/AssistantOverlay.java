/*
 * Manages a floating accessibility-overlay window whose root shows one of three children: an
 * expanded control panel, a collapsed orb, or a chat panel. The constructor builds the views and
 * restores the saved position. show() attaches the window and registers the preference and screen
 * listeners, and destroy() reverses both. setState refreshes the texts and then calls
 * refreshVisuals, which sets the orb animation and adds or removes a separate full-screen glow
 * window. Any change in size goes through updateVisibility, then clampToScreen, then
 * updateViewLayout (only while attached), and the position is saved through savePosition.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.destiny.a1assistant.AssistantOrbView;
import com.destiny.a1assistant.R;

import java.util.Locale;

public final class AssistantOverlay {

    /**
     * Picks 640dp instead of 520dp as the preferred chat height. showError sets it, and openChat
     * clears it.
     */
    public boolean chatPanelWide;
    public final Context context;
    public final WindowManager windowManager;
    public final SharedPreferences prefs;
    public final FrameLayout root;
    public final View panel;
    public final AssistantOrbView dockOrb;
    public final TextView statusText;
    public final TextView detailText;
    public final TextView modeText;
    public final AssistantOrbView panelOrb;
    public final AssistantPanel chatPanel;
    public final WindowManager.LayoutParams dockParams;
    public final ServiceActionRunnable onDismiss;
    public final ServiceActionRunnable onExpand;

    /**
     * Begins in the READY status; setState replaces it, and updateStatusText and refreshVisuals
     * read its thinking and draftReady flags.
     */
    public ConnectionSpecBuilder state = ConnectionSpecBuilder.forStatus("READY");
    /**
     * When empty, and no higher-priority flag is set, the mode line reads "READY WHEN YOU ARE".
     */
    public String statusQuery = "";
    /**
     * This and autoChatLive are written only by setState; in updateStatusText they rank below
     * thinking and draft-ready.
     */
    public boolean hingeAuto;
    public boolean autoChatLive;
    public boolean dockExpanded;
    public boolean chatOpen;
    /**
     * Subtracted from the space left for the chat height; reset() sets it back to 0.
     */
    public int bottomInset;
    /**
     * Guards every updateViewLayout call and the creation of the glow. show() sets it and
     * destroy() clears it.
     */
    public boolean attached;
    /**
     * Read once from PowerManager. When false, refreshVisuals treats the screen as private and
     * turns all motion off.
     */
    public boolean screenInteractive;
    public boolean glowRequested;
    /**
     * True while a glow is fading out. It stops updateGlow from starting a second fade, and it
     * lets refreshVisuals restart a fading glow.
     */
    public boolean glowPending;
    /**
     * A separate window from root, and null whenever no glow is attached.
     */
    public ThinkingGlowView glowView;

    public final DispatchReceiver screenReceiver = new DispatchReceiver(this, 1);

    public final PrefsChangeListener prefsListener = new PrefsChangeListener(this);

    public AssistantOverlay(Context context, ServiceActionRunnable onChatMode, ServiceActionRunnable onSwipeRight, ServiceActionRunnable onSwipeLeft, ServiceActionRunnable onFollowUp, ServiceActionRunnable onAutoChat, ServiceActionRunnable onExplore, AssistantCallback messenger, ServiceActionRunnable onDismiss, ServiceActionRunnable onExpand) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.prefs = context.getSharedPreferences("TesterPrefs", Context.MODE_PRIVATE);
        this.onDismiss = onDismiss;
        this.onExpand = onExpand;
        this.screenInteractive = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
        this.root = new FrameLayout(context);
        // This 6dp padding on every side explains the 12dp subtracted from child widths in
        // updateVisibility, and the 76dp collapsed width (64dp orb plus 12dp).
        root.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
        this.panel = LayoutInflater.from(context).inflate(R.layout.overlay_control_panel, root, false);
        root.addView(panel);
        this.dockOrb = new AssistantOrbView(context);
        dockOrb.setClickable(true);
        dockOrb.setFocusable(true);
        root.addView(dockOrb, new FrameLayout.LayoutParams(dpToPx(64), dpToPx(64)));
        this.chatPanel = new AssistantPanel(context, messenger, new OverlayAction(this, 2), onExplore, new OverlayAction(this, 3));
        chatPanel.setVisibility(View.GONE);
        root.addView(chatPanel, new FrameLayout.LayoutParams(dpToPx(360), dpToPx(560)));
        this.panelOrb = panel.findViewById(R.id.panel_orb);
        this.statusText = panel.findViewById(R.id.status_text);
        this.detailText = panel.findViewById(R.id.assistant_detail);
        this.modeText = panel.findViewById(R.id.assistant_mode);
        panel.findViewById(R.id.btn_chat_mode).setOnClickListener(new ClickDispatcher(onChatMode, 4));
        panel.findViewById(R.id.btn_swipe_right).setOnClickListener(new ClickDispatcher(onSwipeRight, 5));
        panel.findViewById(R.id.btn_swipe_left).setOnClickListener(new ClickDispatcher(onSwipeLeft, 6));
        panel.findViewById(R.id.btn_follow_up).setOnClickListener(new ClickDispatcher(onFollowUp, 0));
        panel.findViewById(R.id.btn_explore).setOnClickListener(new ClickDispatcher(onExplore, 0));
        panel.findViewById(R.id.btn_auto_chat).setOnClickListener(new ClickDispatcher(onAutoChat, 1));
        panel.findViewById(R.id.btn_close).setOnClickListener(new ClickDispatcher(this, 2));
        // Only these five buttons get the press-scale animation; the explore and auto-chat buttons
        // are left out.
        View[] buttons = {panel.findViewById(R.id.btn_chat_mode), panel.findViewById(R.id.btn_swipe_right), panel.findViewById(R.id.btn_swipe_left), panel.findViewById(R.id.btn_follow_up), panel.findViewById(R.id.btn_close)};
        for (View button : buttons) {
            StateListAnimator animator = new StateListAnimator();
            AnimatorSet pressed = new AnimatorSet();
            // Shrinks a pressed button to 97% over 120ms and restores it over 140ms. The empty
            // state set matches any state, so it has to be added after the pressed state to act as
            // the fallback.
            pressed.playTogether(ObjectAnimator.ofFloat(button, "scaleX", 0.97f), ObjectAnimator.ofFloat(button, "scaleY", 0.97f));
            pressed.setDuration(120);
            AnimatorSet released = new AnimatorSet();
            released.playTogether(ObjectAnimator.ofFloat(button, "scaleX", 1f), ObjectAnimator.ofFloat(button, "scaleY", 1f));
            released.setDuration(140);
            animator.addState(new int[]{android.R.attr.state_pressed}, pressed);
            animator.addState(new int[]{}, released);
            button.setStateListAnimator(animator);
        }
        // FLAG_NOT_FOCUSABLE keeps keyboard focus with the app underneath, and
        // FLAG_NOT_TOUCH_MODAL passes touches outside the dock through to it. reset() adds the
        // not-focusable flag back.
        this.dockParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, PixelFormat.TRANSLUCENT);
        dockParams.gravity = Gravity.TOP | Gravity.LEFT;
        dockParams.setTitle("A1 assistant Assistant Dock");
        // With no saved position, the dock starts 16dp from the left and 110dp from the top.
        dockParams.x = prefs.getInt("assistant_x", dpToPx(16));
        dockParams.y = prefs.getInt("assistant_y", dpToPx(110));
        this.dockExpanded = prefs.getBoolean("assistant_expanded", true);
        // Runs before the window exists, so dockParams already has the right width and height when
        // show() first adds root.
        updateVisibility();
        panel.findViewById(R.id.assistant_header).setOnTouchListener(new DockDragListener(this));
        OverlayAction orbCallback = new OverlayAction(this, 1);
        dockOrb.setOnTouchListener(new DockDragListener(this));
        dockOrb.setOnClickListener(new ClickDispatcher(orbCallback, 3));
        root.addOnLayoutChangeListener(new DockLayoutListener(this));
        // Window insets are only listened for on API 30 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            root.setOnApplyWindowInsetsListener(new DockInsetsListener(this));
        }
    }

    /**
     * Example at density 2 with a 1080px-wide, 2000px-tall screen: chat width is min(744, 1032) =
     * 744, expanded width is 600, collapsed width is 152. For chat at y=220 with no inset,
     * available = 2000-220-0-160 = 1620, so height = max(520, min(1040, 1620)) = 1040. The window
     * is never pushed here; callers follow with updateViewLayout when attached.
     */
    public void updateVisibility() {
        panel.setVisibility(dockExpanded && !chatOpen ? View.VISIBLE : View.GONE);
        dockOrb.setVisibility(!dockExpanded && !chatOpen ? View.VISIBLE : View.GONE);
        chatPanel.setVisibility(chatOpen ? View.VISIBLE : View.GONE);
        int width = chatOpen ? Math.min(dpToPx(372), getScreenWidth() - dpToPx(24)) : dockExpanded ? getDockWidth() : dpToPx(76);
        dockParams.width = width;
        if (!chatOpen) {
            dockParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            int available = context.getResources().getDisplayMetrics().heightPixels - dockParams.y - bottomInset - dpToPx(80);
            int preferredHeight = chatPanelWide ? dpToPx(640) : dpToPx(520);
            dockParams.height = Math.max(dpToPx(260), Math.min(preferredHeight, available));
        }
        ViewGroup.LayoutParams chatParams = chatPanel.getLayoutParams();
        chatParams.width = dockParams.width - dpToPx(12);
        // When chat is closed, the chat panel goes back to the 560dp height it was created with.
        chatParams.height = chatOpen ? dockParams.height - dpToPx(12) : dpToPx(560);
        ViewGroup.LayoutParams panelParams = panel.getLayoutParams();
        panelParams.width = dockParams.width - dpToPx(12);
    }

    /**
     * Keeps the dock 4dp from the side edges, 28dp below the top, and 64dp above the bottom. The
     * height used is at least 290dp when expanded and 76dp when collapsed. Example: x=2000, width
     * 600, screen 1080, density 2 gives maxX = 1080-600-8 = 472, so x becomes 472. On a very
     * narrow screen, maxX falls back to the margin, which pins the dock to the left.
     */
    public void clampToScreen() {
        int margin = dpToPx(4);
        int width = dockParams.width;
        int maxX = Math.max(margin, getScreenWidth() - width - margin);
        int x = Math.max(margin, Math.min(dockParams.x, maxX));
        int height = dockExpanded ? Math.max(root.getHeight(), dpToPx(290)) : dpToPx(76);
        int topMargin = dpToPx(28);
        int bottomMargin = context.getResources().getDisplayMetrics().heightPixels - height - dpToPx(64);
        int maxY = Math.max(topMargin, bottomMargin);
        int y = Math.max(topMargin, Math.min(dockParams.y, maxY));
        // The window is updated only when the position actually changed and root is attached.
        if (dockParams.x != x || dockParams.y != y) {
            dockParams.x = x;
            dockParams.y = y;
            if (attached) {
                windowManager.updateViewLayout(root, dockParams);
            }
        }
    }

    /**
     * Closes chat and returns the dock to READY, keeping dockExpanded as it was.
     */
    public void reset() {
        onDismiss.run();
        chatPanel.currentState().pendingReply = "";
        chatPanel.setBusy(false);
        if (chatPanel.webView != null) {
            chatPanel.webView.stopLoading();
            // Pauses the WebView instead of destroying it, so chat can be opened again; destroy()
            // is what releases it.
            chatPanel.webView.onPause();
        }
        chatOpen = false;
        bottomInset = 0;
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(chatPanel.getWindowToken(), 0);
        // The keyboard is hidden first, and then the window becomes non-focusable again so input
        // goes back to the app underneath.
        dockParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        dockParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        setState("READY", false, false);
        // Sizing has to come before clamping, because clampToScreen reads the new
        // dockParams.width.
        updateVisibility();
        clampToScreen();
        if (attached) {
            windowManager.updateViewLayout(root, dockParams);
        }
        refreshVisuals();
    }

    /**
     * Opens chat with captured as the panel's context, keeping dockExpanded as it was; the one
     * place that opens it, and reset() undoes it. The context toggle follows the user's last
     * choice, or else is checked whenever some text was captured.
     */
    public void openChat(String captured) {
        chatPanel.capturedText = captured;
        chatPanel.contextStatus.setText(captured.isEmpty() ? "No chat captured. You can still ask anything." : "Chat captured: " + captured.length() + " characters.");
        chatPanel.contextToggle.setChecked(chatPanel.contextChoice != null ? chatPanel.contextChoice : !captured.isEmpty());
        chatOpen = true;
        chatPanelWide = false;
        // The window takes keyboard focus while chat is open, and resizes above the keyboard.
        dockParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        dockParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        if (chatPanel.webView != null) {
            chatPanel.webView.onResume();
        }
        // Re-applies the busy state so the context toggle sees the new captured text.
        chatPanel.setBusy(chatPanel.busy);
        updateVisibility();
        clampToScreen();
        if (attached) {
            windowManager.updateViewLayout(root, dockParams);
        }
        refreshVisuals();
    }

    public void destroy() {
        // Cleared first so nothing that runs during teardown tries to update a window that is
        // being removed. updateGlow(true) then removes the glow without waiting for a fade.
        attached = false;
        updateGlow(true);
        onDismiss.run();
        if (chatPanel.webView != null) {
            chatPanel.webView.stopLoading();
            chatPanel.webView.destroy();
        }
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, for example when show() never ran; that case is ignored.
            context.unregisterReceiver(screenReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        if (root.isAttachedToWindow()) {
            try {
                windowManager.removeView(root);
            } catch (RuntimeException e) {
                Log.w("AssistantOverlay", "Dock removal failed", e);
            }
        }
    }

    /**
     * Rounds to the nearest pixel; for example, 6dp at density 2.625 is 15.75 + 0.5 = 16.25, which
     * becomes 16.
     */
    public int dpToPx(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5F);
    }

    public int getDockWidth() {
        // The dock is 300dp wide, capped so that at least 24dp of the screen width stays
        // uncovered.
        int availableWidth = getScreenWidth() - dpToPx(24);
        return Math.min(dpToPx(300), availableWidth);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Both texts are set only when they differ from the current ones. Each button dims when its
     * mode is off: chat mode to 0.92 without auto chat, swipe right to 0.78 when not automatic.
     */
    public void setState(String mode, boolean automatic, boolean autoChat) {
        hingeAuto = automatic;
        autoChatLive = autoChat;
        state = ConnectionSpecBuilder.forStatus(mode);
        if (!statusText.getText().toString().equals((String)state.cipherSuites)) {
            statusText.setText((String) state.cipherSuites);
        }
        if (!detailText.getText().toString().equals((String)state.tlsVersions)) {
            detailText.setText((String) state.tlsVersions);
        }
        updateStatusText();
        dockOrb.setContentDescription("Assistant: " + state.cipherSuites + ". Tap to open controls.");
        panel.findViewById(R.id.btn_chat_mode).setAlpha(autoChat ? 1f : 0.92f);
        panel.findViewById(R.id.btn_swipe_right).setAlpha(automatic ? 1f : 0.78f);
        refreshVisuals();
    }

    public void show() {
        // Must be called before the dock is visible, and only once while attached, because
        // WindowManager rejects adding a view that is already added. Setting attached before
        // refreshVisuals lets a thinking state start the glow at once.
        windowManager.addView(root, dockParams);
        attached = true;
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        // On API 33 and above, registration goes through ReceiverCompat; older versions use the
        // plain registerReceiver call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register(context, screenReceiver, screenFilter);
        } else {
            context.registerReceiver(screenReceiver, screenFilter);
        }
        refreshVisuals();
    }

    public void refreshVisuals() {
        // Motion needs an interactive screen, the assistant_motion preference (default true), and,
        // from API 26, animators enabled system-wide.
        boolean privacyMode = !screenInteractive;
        boolean motion = !privacyMode && prefs.getBoolean("assistant_motion", true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            motion = motion && ValueAnimator.areAnimatorsEnabled();
        }
        // Thinking wins over draft-ready: orb state 1 for thinking, 2 for draft ready, 0
        // otherwise. Both orbs always get the same values.
        dockOrb.orbState = state.tls ? 1 : state.supportsTlsExtensions ? 2 : 0;
        dockOrb.motionEnabled = motion;
        dockOrb.applyState();
        panelOrb.orbState = state.tls ? 1 : state.supportsTlsExtensions ? 2 : 0;
        panelOrb.motionEnabled = motion;
        panelOrb.applyState();
        // The glow needs a thinking state, a request or an open chat, motion, and an attached
        // dock. The three branches either create the glow, restart one that is fading, or tear it
        // down.
        boolean showGlow = attached && state.tls && (glowRequested || chatOpen) && motion;
        if (showGlow && glowView == null) {
            ThinkingGlowView glow = new ThinkingGlowView(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.setTitle("A1 assistant Thinking Glow");
            // Assigned before addView so later calls see the glow; if adding fails, it is set back
            // to null, so the next refresh tries again.
            glowView = glow;
            try {
                windowManager.addView(glow, params);
                glow.startGlow();
            } catch (RuntimeException e) {
                glowView = null;
                Log.w("AssistantOverlay", "Scan effect unavailable", e);
            }
        } else if (showGlow && glowPending) {
            glowPending = false;
            glowView.startGlow();
        } else if (!showGlow) {
            // Removes the glow immediately when motion is off or nothing still asks for it.
            // Otherwise it fades out, for example when thinking ends while chat is open.
            boolean keepVisibleForChatScroll = glowRequested || chatOpen;
            updateGlow(!motion || !keepVisibleForChatScroll);
        }
    }

    // Removes the glow at once, or lets it fade out first and removes it afterwards.
    public void updateGlow(boolean immediate) {
        // One cleanup runnable serves both paths: it runs at once after a stop without callback,
        // or it is handed to stopGlow to run after the fade. glowPending stops repeated calls
        // during a fade from starting another stopGlow.
        ThinkingGlowView view = glowView;
        if (view == null) {
            return;
        }
        DispatchRunnable cleanup = new DispatchRunnable(this, view, 1);
        if (immediate) {
            view.setMotionEnabled(false);
            view.stopGlow(null);
            cleanup.run();
        } else if (!glowPending) {
            glowPending = true;
            view.stopGlow(cleanup);
        }
    }

    public void toggleDock() {
        // While chat is open, tapping acts as close and leaves dockExpanded unchanged.
        if (chatOpen) {
            reset();
            return;
        }
        // Example at density 2: collapsing from 600 to 152 adds 448 to x, so the right edge stays
        // where it was.
        int oldWidth = dockExpanded ? getDockWidth() : dpToPx(76);
        dockExpanded = !dockExpanded;
        updateVisibility();
        int newWidth = dockExpanded ? getDockWidth() : dpToPx(76);
        // Keep the dock's right edge in place when its width changes.
        dockParams.x += oldWidth - newWidth;
        // Only until some position has been saved: the first collapse puts the orb 88dp from the
        // right edge and two thirds of the way down. The savePosition call below then writes
        // assistant_x, so this happens once.
        if (!dockExpanded && !prefs.contains("assistant_x")) {
            dockParams.x = getScreenWidth() - dpToPx(88);
            dockParams.y = context.getResources().getDisplayMetrics().heightPixels * 2 / 3;
        }
        clampToScreen();
        if (attached) windowManager.updateViewLayout(root, dockParams);
        savePosition();
        refreshVisuals();
        // onExpand runs only when the dock opens, after the window has been updated.
        if (dockExpanded) onExpand.run();
    }

    public void savePosition() {
        // Written with apply(), which saves asynchronously. All three values are saved together so
        // that the restored position matches the restored expanded state.
        prefs.edit()
                .putInt("assistant_x", dockParams.x)
                .putInt("assistant_y", dockParams.y)
                .putBoolean("assistant_expanded", dockExpanded)
                .apply();
    }

    /**
     * Priority runs thinking, draft ready, hinge auto, auto chat, then the query. For example, the
     * query "hinge" with chatDetected gives "HINGE · CHAT DETECTED". Locale.ROOT keeps the
     * upper-casing the same in every device locale.
     */
    public void updateStatusText() {
        String status;
        if (state.tls) status = "THINKING";
        else if (state.supportsTlsExtensions) status = "DRAFT READY";
        else if (hingeAuto) status = "HINGE AUTO";
        else if (autoChatLive) status = "AUTO CHAT IS LIVE";
        else if (statusQuery.isEmpty()) status = "READY WHEN YOU ARE";
        else
            status = statusQuery.toUpperCase(Locale.ROOT) + (chatDetected ? " · CHAT DETECTED" : " · OPEN A CHAT");
        if (!status.contentEquals(modeText.getText())) modeText.setText(status);
    }

    /**
     * Does nothing unless chat is open. It widens the chat height, clears the transcript and busy
     * state, shows the error as a single message, hides sources, suggestions, maps and booking,
     * and then posts a scroll task.
     */
    public void showError(String error) {
        if (chatOpen) {
            chatPanelWide = true;
            updateVisibility();
            if (attached) windowManager.updateViewLayout(root, dockParams);
            chatPanel.currentState().pendingReply = "";
            chatPanel.setBusy(false);
            chatPanel.transcriptText = "";
            chatPanel.renderConversation(false);
            chatPanel.resultTitle.setText("Could not complete this reply");
            chatPanel.resultView.removeAllViews();
            chatPanel.resultView.render(error, null, 2, 0, "", null);
            chatPanel.sourcesLayout.removeAllViews();
            chatPanel.sourcesLayout.setVisibility(View.GONE);
            chatPanel.suggestionsLayout.setVisibility(View.GONE);
            chatPanel.resultPanel.findViewWithTag("maps").setVisibility(View.GONE);
            chatPanel.resultPanel.findViewWithTag("booking").setVisibility(View.GONE);
            chatPanel.resultPanel.setVisibility(View.VISIBLE);
            chatPanel.scrollView.post(new PanelRunnable(chatPanel, 1));
        }
    }

    /**
     * Picks the suffix after a non-empty query in updateStatusText.
     */
    public boolean chatDetected;
}
