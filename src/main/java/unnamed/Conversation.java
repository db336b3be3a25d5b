/*
 * The state of one assistant mode: its transcript, the last result shown for it, the query the
 * search buttons reuse, the question still waiting for a reply, and the unsent text of the question
 * field. AssistantPanel keeps one per mode key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Conversation {
    /** User and assistant messages, always added as a pair when a reply arrives. */
    public List<ChatMessage> messages = new ArrayList<>();
    /** The last reply map (answer, sources, searchSuggestions); null when none is shown. */
    public Map<String, Object> result;
    public String serverState = "";
    public String pendingReply = "";
    public String draft = "";
}
