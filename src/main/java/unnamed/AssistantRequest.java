/*
 * One question from the assistant panel to its messenger: the mode key, the question, the captured
 * chat text (empty when not used) and the kept history as role/text maps.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class AssistantRequest {
    public final String mode;
    public final String question;
    public final String context;
    public final List<Map<String, String>> history;

    public AssistantRequest(String mode, String question, String context, List<Map<String, String>> history) {
        this.mode = mode;
        this.question = question;
        this.context = context;
        this.history = history;
    }
}
