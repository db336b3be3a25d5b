/*
 * The result of MarkdownParser.parseInline: the visible text (a String) and its styled ranges (an
 * ArrayList of Span). The last two constructor arguments are the build's merge marks (always 27 and
 * false) and carry nothing.
 */
package unnamed;

public final class Block {
    public final Object text;
    public final Object spans;

    public Block(Object text, Object spans, int mergeId, boolean merged) {
        this.text = text;
        this.spans = spans;
    }
}
