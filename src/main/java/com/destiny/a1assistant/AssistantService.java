/*
 * The app's accessibility service, and the dock's host. When connected it builds the overlay with
 * itself as context (an accessibility overlay needs the service's own window manager), with the
 * eight actions as ServiceActionRunnable kinds 0 to 7 and AssistantCallback kind 1 as the panel's
 * messenger, and shows it with the READY card. Each event names the app in front: a supported chat
 * app's label becomes the mode line's query, and an editable field in its window counts as a
 * detected chat; while auto chat is on, a new last line in a detected chat's window runs the Chat
 * action. Unbinding or destruction removes the overlay. The actions read the active window and ask
 * the backend through the helpers here.
 */
package com.destiny.a1assistant;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

import unnamed.AccountRestorer;
import unnamed.AssistantCallback;
import unnamed.AssistantOverlay;
import unnamed.BackendClient;
import unnamed.ServiceActionRunnable;

public class AssistantService extends AccessibilityService {

    /**
     * Package and label of each supported chat app; the label, upper-cased, leads the mode line.
     */
    public static final String[][] CHAT_APPS = {
            {"org.thoughtcrime.securesms", "Signal"},
            {"co.hinge.app", "Hinge"},
            {"com.whatsapp", "WhatsApp"},
            {"org.telegram.messenger", "Telegram"},
            {"com.instagram.android", "Instagram"},
            {"com.facebook.orca", "Messenger"},
            {"com.zhiliaoapp.musically", "TikTok"},
    };
    /**
     * Null until the service is connected, and again once the overlay is destroyed.
     */
    public AssistantOverlay overlay;
    /**
     * Toggled by the Auto chat action, and cleared by dismiss; when set, each incoming message is
     * answered and a drafted reply is also sent.
     */
    public boolean autoChat;
    /**
     * The last line auto chat answered, and the last line of the latest drafted reply; an incoming
     * message is a new last line that is neither.
     */
    public String answeredLine = "";
    public String draftedLine = "";
    /**
     * Counts the dismissals. A reply is dropped when a dismissal came after its request.
     */
    public int dismissals;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onServiceConnected() {
        overlay = new AssistantOverlay(this, new ServiceActionRunnable(this, 0), new ServiceActionRunnable(this, 1), new ServiceActionRunnable(this, 2), new ServiceActionRunnable(this, 3), new ServiceActionRunnable(this, 4), new ServiceActionRunnable(this, 5), new AssistantCallback(this, 1), new ServiceActionRunnable(this, 6), new ServiceActionRunnable(this, 7));
        // The constructor only holds the READY state; this puts its card and mode line on screen.
        overlay.setState("READY", false, autoChat);
        overlay.show();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // One request at a time: an event while thinking waits for the next one.
        if (overlay != null && detect(event.getPackageName()) && autoChat && !overlay.state.tls) {
            String line = lastLine(readActiveWindow());
            if (!line.isEmpty() && !line.equals(answeredLine) && !line.equals(draftedLine)) {
                answeredLine = line;
                new ServiceActionRunnable(this, 0).run();
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        destroyOverlay();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        destroyOverlay();
        super.onDestroy();
    }

    public void destroyOverlay() {
        if (overlay != null) {
            overlay.destroy();
            overlay = null;
        }
    }

    /**
     * Sets the mode line from the app in front: a supported chat app's label (empty for any other
     * app), and whether its window holds an editable field, which it returns. This app's own
     * windows leave it as it was, and return false.
     */
    public boolean detect(CharSequence packageName) {
        String name = String.valueOf(packageName);
        if (name.equals(getPackageName())) {
            return false;
        }
        String label = "";
        for (String[] app : CHAT_APPS) {
            if (app[0].equals(name)) {
                label = app[1];
            }
        }
        overlay.statusQuery = label;
        overlay.chatDetected = !label.isEmpty() && find(getRootInActiveWindow(), false) != null;
        overlay.updateStatusText();
        return overlay.chatDetected;
    }

    /**
     * The text of the active window, one node per line, without its editable fields; empty when
     * nothing is readable.
     */
    public String readActiveWindow() {
        StringBuilder text = new StringBuilder();
        collectText(getRootInActiveWindow(), text);
        return text.toString().trim();
    }

    public static String lastLine(String text) {
        String trimmed = text.trim();
        return trimmed.substring(trimmed.lastIndexOf('\n') + 1);
    }

    public static void collectText(AccessibilityNodeInfo node, StringBuilder text) {
        if (node == null) {
            return;
        }
        CharSequence value = node.getText();
        if (!node.isEditable() && value != null && value.toString().trim().length() > 0) {
            text.append(value).append('\n');
        }
        for (int index = 0; index < node.getChildCount(); index++) {
            collectText(node.getChild(index), text);
        }
    }

    /**
     * The first node under node, depth first, that is an editable field, or with send set, a
     * clickable control labelled Send.
     */
    public static AccessibilityNodeInfo find(AccessibilityNodeInfo node, boolean send) {
        if (node == null) {
            return null;
        }
        if (send ? node.isClickable() && ("send".equalsIgnoreCase(String.valueOf(node.getContentDescription())) || "send".equalsIgnoreCase(String.valueOf(node.getText()))) : node.isEditable()) {
            return node;
        }
        for (int index = 0; index < node.getChildCount(); index++) {
            AccessibilityNodeInfo found = find(node.getChild(index), send);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Posts {mode, question, context, history} to /assistant on AccountRestorer.executor, then
     * hands the reply, or the failure's message, to the main thread. Both are dropped when the
     * overlay was dismissed in the meantime.
     */
    public void ask(String mode, String question, String context, List history, Consumer<JSONObject> onReply, Consumer<String> onFailure) {
        JSONObject body = new JSONObject();
        try {
            body.put("mode", mode).put("question", question).put("context", context).put("history", new JSONArray(history));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        int dismissed = dismissals;
        AccountRestorer.executor.execute(() -> {
            try {
                JSONObject reply = BackendClient.post(this, "assistant", body);
                mainHandler.post(() -> {
                    if (dismissed == dismissals) {
                        onReply.accept(reply);
                    }
                });
            } catch (IOException e) {
                mainHandler.post(() -> {
                    if (dismissed == dismissals) {
                        onFailure.accept(e.getMessage());
                    }
                });
            }
        });
    }
}
