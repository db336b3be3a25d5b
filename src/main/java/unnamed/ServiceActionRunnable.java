/*
 * The dock's eight actions, built by AssistantService and chosen by kind: 0 Chat, 1 swipe right,
 * 2 swipe left, 3 Follow up, 4 Auto chat, 5 Explore & plan (also the panel's Refresh), 6 dismiss
 * (run when chat closes and when the overlay is destroyed) and 7 expand (run after the dock
 * opens). Each action first checks the stored access snapshot and, without active access, only
 * shows the VERIFY ACCESS card. Dismiss is not an action the check guards: it drops the replies
 * still on their way and pauses auto chat, as reset() shows. Chat and Follow up read the active
 * window, ask /assistant for a message and draft it into the chat's input field, and send it when
 * auto chat is on.
 */
package unnamed;

import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityNodeInfo;

import com.destiny.a1assistant.AssistantService;

import org.json.JSONObject;

import java.util.Collections;

public final class ServiceActionRunnable implements Runnable {
    public final int kind;
    public final AssistantService service;

    public ServiceActionRunnable(AssistantService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        AssistantOverlay overlay = service.overlay;
        if (kind == 6) {
            service.dismissals++;
            service.autoChat = false;
            overlay.glowRequested = false;
            return;
        }
        if (!(Boolean) new AccessActiveChecker(service, 1).get()) {
            show("VERIFY ACCESS");
            return;
        }
        switch (kind) {
            case 0:
            case 3:
                String context = service.readActiveWindow();
                if (context.isEmpty()) {
                    show("NO READABLE CONTEXT");
                    return;
                }
                // glowRequested lets the glow run while the dock is not in chat.
                overlay.glowRequested = true;
                show("AI THINKING");
                String question = kind == 0 ? "Draft one reply to the latest message in this conversation." : "Draft a follow-up message that keeps this conversation going.";
                service.ask("chat", question, context, Collections.emptyList(), this::draft, this::fail);
                return;
            case 1:
            case 2:
                // One horizontal stroke across the middle of the screen, 60% of its width.
                DisplayMetrics metrics = service.getResources().getDisplayMetrics();
                Path path = new Path();
                path.moveTo(metrics.widthPixels * (kind == 1 ? 0.2f : 0.8f), metrics.heightPixels / 2f);
                path.lineTo(metrics.widthPixels * (kind == 1 ? 0.8f : 0.2f), metrics.heightPixels / 2f);
                service.dispatchGesture(new GestureDescription.Builder().addStroke(new GestureDescription.StrokeDescription(path, 0, 250)).build(), null, null);
                return;
            case 4:
                service.autoChat = !service.autoChat;
                show(service.autoChat ? "AUTO CHAT ON" : "AUTO CHAT PAUSED");
                return;
            case 5:
                overlay.openChat(service.readActiveWindow());
                return;
            default:
                AccessibilityNodeInfo root = service.getRootInActiveWindow();
                service.detect(root == null ? null : root.getPackageName());
        }
    }

    /**
     * Puts the answer into the active window's input field, then clicks its Send control when auto
     * chat is on. Without a field that takes the text, the reply counts as failed.
     */
    public void draft(JSONObject reply) {
        service.overlay.glowRequested = false;
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        AccessibilityNodeInfo field = AssistantService.find(root, false);
        String answer = reply.optString("answer");
        service.draftedLine = AssistantService.lastLine(answer);
        Bundle arguments = new Bundle();
        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, answer);
        if (field == null || !field.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments)) {
            show("ERROR");
            return;
        }
        AccessibilityNodeInfo send = service.autoChat ? AssistantService.find(root, true) : null;
        show(send != null && send.performAction(AccessibilityNodeInfo.ACTION_CLICK) ? "AUTO CHAT REPLY SENT" : "WAITING FOR YOU TO SEND");
    }

    public void fail(String message) {
        service.overlay.glowRequested = false;
        show("ERROR");
    }

    public void show(String status) {
        service.overlay.setState(status, false, service.autoChat);
    }
}
