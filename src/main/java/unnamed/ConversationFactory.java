/*
 * Creates the empty Conversation for a mode key the first time AssistantPanel.currentState asks
 * for it.
 */
package unnamed;

import java.util.function.Function;

public final class ConversationFactory implements Function<String, Conversation> {
    @Override
    public final Conversation apply(String key) {
        return new Conversation();
    }
}
