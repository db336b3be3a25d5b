/*
 * Consumer chosen by kind. Kind 0 belongs to the panel: a tapped link or citation opens through
 * openUrl. Kind 1 is the service's messenger: it takes the panel's AssistantRequest, asks
 * /assistant off the main thread, and back on the main thread stores the question and the answer
 * as a pair in the mode's Conversation, keeps the reply as its result and redraws the panel. A
 * failure shows in the panel through showError.
 */
package unnamed;

import com.destiny.a1assistant.AssistantService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AssistantCallback {
    public final int kind;
    public final Object target;

    public AssistantCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void accept(Object value) {
        if (kind == 0) {
            ((AssistantPanel) target).openUrl(String.valueOf(value));
            return;
        }
        AssistantService service = (AssistantService) target;
        AssistantRequest request = (AssistantRequest) value;
        // While chat is open, thinking is enough to start the glow.
        service.overlay.setState("AI THINKING", false, service.autoChat);
        service.ask(request.mode, request.question, request.context, request.history, reply -> answered(service, request, reply), message -> {
            // Ends the thinking state, and with it the glow; the card shows once chat closes.
            service.overlay.setState("ERROR", false, service.autoChat);
            service.overlay.showError(message);
        });
    }

    /**
     * The result map holds answer (Markdown), sources (title and url of each) and
     * searchSuggestions (HTML).
     */
    public static void answered(AssistantService service, AssistantRequest request, JSONObject reply) {
        List<Map<String, String>> sources = new ArrayList<>();
        JSONArray array = reply.optJSONArray("sources");
        for (int index = 0; array != null && index < array.length(); index++) {
            JSONObject item = array.optJSONObject(index);
            Map<String, String> source = new HashMap<>();
            source.put("title", item.optString("title"));
            source.put("url", item.optString("url"));
            sources.add(source);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("answer", reply.optString("answer"));
        result.put("sources", sources);
        result.put("searchSuggestions", reply.optString("searchSuggestions"));
        AssistantPanel panel = service.overlay.chatPanel;
        Conversation conversation = panel.conversations.get(request.mode);
        // Always added as a pair, which the history trimming of a later send relies on.
        conversation.messages.add(new ChatMessage("user", request.question, Collections.emptyList()));
        conversation.messages.add(new ChatMessage("assistant", reply.optString("answer"), sources));
        conversation.pendingReply = "";
        conversation.result = result;
        panel.refresh();
        service.overlay.setState("WORKSPACE RESULT READY", false, service.autoChat);
    }
}
