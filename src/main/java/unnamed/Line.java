/*
 * One block of parsed Markdown: its text (inline markup still in it), its type (1 heading,
 * 2 paragraph, 3 bullet, 4 numbered, 5 code block, 6 rule), its indent level and its list marker.
 */
package unnamed;

public final class Line {
    public final String text;
    public final int type;
    public final int indent;
    public final String prefix;

    public Line(String text, int type, int indent, String prefix) {
        this.text = text;
        this.type = type;
        this.indent = indent;
        this.prefix = prefix;
    }
}
