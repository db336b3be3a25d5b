/*
 * Immutable chat entry. ActionClickListener sends its role and text, and treats the role user as
 * the asker.
 */
package unnamed;

import java.util.List;

public final class ChatMessage {
    public final String role;
    public final String text;
    public final List parts;

    public ChatMessage(String role, String text, List parts) {
        this.role = role;
        this.text = text;
        this.parts = parts;
    }
}
