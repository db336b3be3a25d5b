package unnamed;

import static org.junit.Assert.*;
import static unnamed.ConnectionSpecBuilder.forStatus;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.destiny.a1assistant.AssistantService;
import com.destiny.a1assistant.R;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAccessibilityService;

@RunWith(RobolectricTestRunner.class)
public class AssistantDockTest {
    static HttpServer server;
    AssistantService service;
    AssistantOverlay overlay;
    AccessibilityNodeInfo field;
    AccessibilityNodeInfo send;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStub.start(8765, false, 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("TesterPrefs", 0);
    }

    void connect(boolean access) {
        if (access) {
            prefs().edit().putString("access_snapshot", "{\"active\":true,\"verified\":true,\"expiresAt\":" + (System.currentTimeMillis() + 86400000L) + "}").commit();
        }
        service = Robolectric.setupService(AssistantService.class);
        service.onServiceConnected();
        overlay = service.overlay;
        idle();
    }

    // The chat app's window: a message (when text is set), a typed draft and a Send button.
    void window(String text, boolean withField) {
        AccessibilityNodeInfo root = new AccessibilityNodeInfo();
        root.setPackageName("co.hinge.app");
        AccessibilityNodeInfo message = new AccessibilityNodeInfo();
        message.setText(text);
        field = new AccessibilityNodeInfo();
        field.setEditable(withField);
        field.setText("my own draft");
        send = new AccessibilityNodeInfo();
        send.setClickable(true);
        send.setContentDescription("Send");
        for (AccessibilityNodeInfo child : new AccessibilityNodeInfo[]{message, field, send}) {
            // Makes the copies that getChild hands out share this node's list of actions.
            shadowOf(child).getPerformedActions();
            shadowOf(root).addChild(child);
        }
        shadowOf(service).setRootInActiveWindow(root);
    }

    // An event from the chat app, as a new message in its window sends one.
    void incoming() {
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setPackageName("co.hinge.app");
        service.onAccessibilityEvent(event);
    }

    String drafted(int index) {
        return shadowOf(field).getPerformedActionsWithArgs().get(index).second.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE).toString();
    }

    void click(int id) {
        overlay.panel.findViewById(id).performClick();
    }

    String title() {
        return overlay.statusText.getText().toString();
    }

    String modeLine() {
        return overlay.modeText.getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void withoutAccessEveryActionOnlyShowsVerifyAccess() {
        connect(false);
        window("Free on Friday?", true);
        shadowOf(service).setCanDispatchGestures(true);
        for (int id : new int[]{R.id.btn_chat_mode, R.id.btn_follow_up, R.id.btn_swipe_right, R.id.btn_auto_chat, R.id.btn_explore}) {
            overlay.setState("READY", false, false);
            click(id);
            assertEquals("Let\u2019s verify your access", title());
        }
        service.autoChat = true;
        overlay.setState("READY", false, false);
        incoming();
        assertEquals("Let\u2019s verify your access", title());
        assertTrue(shadowOf(field).getPerformedActions().isEmpty());
        assertTrue(shadowOf(service).getGesturesDispatched().isEmpty());
        assertFalse(overlay.chatOpen);
    }

    @Test
    public void chatDraftsTheReplyAndAutoChatSendsIt() throws Exception {
        connect(true);
        window("Free on Friday?", true);
        click(R.id.btn_chat_mode);
        assertEquals("Thinking with you", title());
        assertTrue(overlay.glowRequested);
        await(() -> !overlay.state.tls);
        assertEquals("Your draft is ready", title());
        assertFalse(overlay.glowRequested);
        assertTrue(drafted(0).contains("Free on Friday?"));
        assertFalse(drafted(0).contains("my own draft"));
        assertTrue(shadowOf(send).getPerformedActions().isEmpty());
        click(R.id.btn_auto_chat);
        click(R.id.btn_follow_up);
        await(() -> !overlay.state.tls);
        assertEquals("Reply sent", title());
        assertEquals(List.of(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(send).getPerformedActions());
    }

    @Test
    public void autoChatTogglesOnAndPaused() {
        connect(true);
        click(R.id.btn_auto_chat);
        assertEquals("Auto chat is live", title());
        assertEquals("AUTO CHAT IS LIVE", modeLine());
        click(R.id.btn_auto_chat);
        assertEquals("Auto chat paused", title());
        assertFalse(service.autoChat);
    }

    @Test
    public void autoChatRepliesToEachIncomingMessageButNotToItsOwnUntilBack() throws Exception {
        connect(true);
        window("Free on Friday?", true);
        incoming();
        assertTrue(shadowOf(field).getPerformedActions().isEmpty());
        click(R.id.btn_auto_chat);
        incoming();
        window("Or Saturday?", true);
        incoming();
        // It came while thinking, so it waits for the next event.
        assertEquals("Free on Friday?", service.answeredLine);
        await(() -> !overlay.state.tls);
        incoming();
        await(() -> !overlay.state.tls);
        assertTrue(drafted(0).contains("Free on Friday?"));
        assertTrue(drafted(1).contains("Or Saturday?"));
        assertEquals(2, shadowOf(send).getPerformedActions().size());
        window(drafted(1), true);
        incoming();
        assertEquals("Reply sent", title());
        click(R.id.btn_explore);
        AssistantPanelTest.find(overlay.chatPanel, "Back").performClick();
        assertFalse(service.autoChat);
        assertEquals("HINGE \u00b7 CHAT DETECTED", modeLine());
    }

    @Test
    public void chatShowsWhyNoDraftCame() throws Exception {
        connect(true);
        window(null, true);
        click(R.id.btn_chat_mode);
        assertEquals("I need a little context", title());
        window("Free on Friday?", false);
        click(R.id.btn_chat_mode);
        await(() -> !overlay.state.tls);
        assertEquals("Let\u2019s try that again", title());
        window("Free on Friday?", true);
        server.stop(0);
        try {
            click(R.id.btn_chat_mode);
            await(() -> !overlay.state.tls);
            assertEquals("Let\u2019s try that again", title());
            assertTrue(shadowOf(field).getPerformedActions().isEmpty());
        } finally {
            startServer();
        }
    }

    @Test
    public void swipesDispatchOneHorizontalGestureEach() {
        connect(true);
        ShadowAccessibilityService shadow = shadowOf(service);
        shadow.setCanDispatchGestures(true);
        click(R.id.btn_swipe_right);
        click(R.id.btn_swipe_left);
        assertEquals(2, shadow.getGesturesDispatched().size());
        RectF bounds = new RectF();
        shadow.getGesturesDispatched().get(0).description().getStroke(0).getPath().computeBounds(bounds, true);
        assertEquals(0f, bounds.height(), 0f);
        assertTrue(bounds.width() > 0);
    }

    @Test
    public void exploreOpensThePanelAndAskShowsTheAnswerWithItsSource() throws Exception {
        connect(true);
        window("Dinner at Luca?", true);
        click(R.id.btn_explore);
        AssistantPanel panel = overlay.chatPanel;
        assertTrue(overlay.chatOpen);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Dinner at Luca?", panel.capturedText);
        assertTrue(panel.contextToggle.isChecked());
        assertEquals(0, overlay.dockParams.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        panel.questionInput.setText("What is Luca?");
        panel.submitButton.performClick();
        assertNotNull(overlay.glowView);
        await(() -> !panel.busy);
        assertEquals("Ready to explore", title());
        List<ChatMessage> messages = panel.currentState().messages;
        assertEquals("What is Luca?", messages.get(0).text);
        assertEquals("assistant", messages.get(1).role);
        assertTrue(panel.transcriptText.contains("What is Luca?"));
        assertEquals(2, panel.sourcesLayout.getChildCount());
        server.stop(0);
        try {
            panel.submitButton.performClick();
            await(() -> !panel.busy);
            assertEquals("Could not complete this reply", panel.resultTitle.getText().toString());
            assertTrue(overlay.chatPanelWide);
        } finally {
            startServer();
        }
        overlay.toggleDock();
        assertNotEquals(0, overlay.dockParams.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void dockShowsAtTheSavedOrDefaultPositionWithTheReadyCard() {
        connect(false);
        assertTrue(overlay.root.isAttachedToWindow());
        assertEquals(overlay.dpToPx(16), overlay.dockParams.x);
        assertEquals(overlay.dpToPx(110), overlay.dockParams.y);
        assertEquals("Ready to help", title());
        assertEquals("READY WHEN YOU ARE", modeLine());
        assertEquals(View.VISIBLE, overlay.panel.getVisibility());
        service.onDestroy();
        idle();
        assertFalse(overlay.root.isAttachedToWindow());
        prefs().edit().putInt("assistant_x", 40).putInt("assistant_y", 150).putBoolean("assistant_expanded", false).commit();
        connect(false);
        assertEquals(40, overlay.dockParams.x);
        assertEquals(150, overlay.dockParams.y);
        assertEquals(View.VISIBLE, overlay.dockOrb.getVisibility());
    }

    @Test
    public void closeCollapsesToTheOrbAndAnOrbTapExpands() {
        connect(false);
        click(R.id.btn_close);
        assertFalse(overlay.dockExpanded);
        assertEquals(View.GONE, overlay.panel.getVisibility());
        assertEquals(View.VISIBLE, overlay.dockOrb.getVisibility());
        assertEquals(overlay.dockParams.x, prefs().getInt("assistant_x", -1));
        touch(overlay.dockOrb, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay.dockOrb, MotionEvent.ACTION_UP, 10, 10);
        assertTrue(overlay.dockExpanded);
        assertEquals(View.VISIBLE, overlay.panel.getVisibility());
        assertTrue(prefs().getBoolean("assistant_expanded", false));
    }

    @Test
    public void dragMovesClampsAndSavesThePosition() {
        connect(false);
        View header = overlay.panel.findViewById(R.id.assistant_header);
        int x = overlay.dockParams.x;
        int y = overlay.dockParams.y;
        touch(header, MotionEvent.ACTION_DOWN, 50, 50);
        touch(header, MotionEvent.ACTION_MOVE, 51, 51);
        assertEquals(x, overlay.dockParams.x);
        touch(header, MotionEvent.ACTION_MOVE, 80, 30);
        assertEquals(x + 30, overlay.dockParams.x);
        assertEquals(y - 20, overlay.dockParams.y);
        touch(header, MotionEvent.ACTION_MOVE, 9000, -9000);
        touch(header, MotionEvent.ACTION_UP, 9000, -9000);
        assertEquals(overlay.getScreenWidth() - overlay.dockParams.width - overlay.dpToPx(4), overlay.dockParams.x);
        assertEquals(overlay.dpToPx(28), overlay.dockParams.y);
        assertEquals(overlay.dockParams.x, prefs().getInt("assistant_x", -1));
        assertEquals(overlay.dockParams.y, prefs().getInt("assistant_y", -1));
    }

    @Test
    public void statusCardsAndModeLineFollowStateAndDetection() {
        connect(false);
        window("hi", true);
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("co.hinge.app");
        service.onAccessibilityEvent(event);
        assertEquals("HINGE \u00b7 CHAT DETECTED", modeLine());
        window("hi", false);
        service.onAccessibilityEvent(event);
        assertEquals("HINGE \u00b7 OPEN A CHAT", modeLine());
        overlay.setState("READY", false, true);
        assertEquals("AUTO CHAT IS LIVE", modeLine());
        overlay.setState("READY", true, true);
        assertEquals("HINGE AUTO", modeLine());
        overlay.setState("WAITING FOR YOU TO SEND", true, true);
        assertEquals("DRAFT READY", modeLine());
        assertEquals(2, overlay.dockOrb.orbState);
        overlay.setState("AI THINKING", true, true);
        assertEquals("THINKING", modeLine());
        assertEquals("Reading the context and shaping your next message.", overlay.detailText.getText().toString());
        assertEquals(1, overlay.panelOrb.orbState);
        event.setPackageName("com.android.launcher");
        overlay.setState("READY", false, false);
        service.onAccessibilityEvent(event);
        assertEquals("READY WHEN YOU ARE", modeLine());
    }

    @Test
    public void forStatusTriesTheNarrowerKeysFirst() {
        assertEquals("Auto chat will retry", forStatus("AUTO CHAT RETRYING").cipherSuites);
        assertEquals("Let\u2019s try that again", forStatus("RETRY").cipherSuites);
        assertEquals("Ready to explore", forStatus("WORKSPACE RESULT READY").cipherSuites);
        assertEquals("Ready to help", forStatus("READY").cipherSuites);
        assertEquals("Listening", forStatus("\u2714 Listening ").cipherSuites);
        assertTrue(forStatus("AI ANALYZING").tls);
        assertTrue(forStatus("DRAFT KEPT").supportsTlsExtensions);
    }

    @Test
    public void glowRunsWhileThinkingWithMotionAndStopsWhenTheScreenGoesOff() {
        connect(false);
        overlay.setState("AI THINKING", false, false);
        assertNull(overlay.glowView);
        overlay.glowRequested = true;
        overlay.setState("AI THINKING", false, false);
        ThinkingGlowView glow = overlay.glowView;
        idle();
        assertTrue(glow.isAttachedToWindow());
        assertNotNull(glow.pulse);
        assertNotNull(overlay.dockOrb.pulse);
        prefs().edit().putBoolean("assistant_motion", false).commit();
        idle();
        assertNull(overlay.glowView);
        assertFalse(glow.isAttachedToWindow());
        prefs().edit().putBoolean("assistant_motion", true).commit();
        idle();
        glow = overlay.glowView;
        assertNotNull(glow);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(overlay.screenInteractive);
        assertNull(overlay.glowView);
        assertFalse(glow.isAttachedToWindow());
        assertNull(overlay.dockOrb.pulse);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        glow = overlay.glowView;
        overlay.setState("WAITING FOR YOU TO SEND", false, false);
        assertTrue(overlay.glowPending);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(overlay.glowView);
        assertFalse(glow.isAttachedToWindow());
    }
}
