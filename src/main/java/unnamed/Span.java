/*
 * A styled range of parsed inline text, from start to end (exclusive). style: 1 bold, 2 italic,
 * 3 code, 4 strike, 5 link to url (url is null for the other styles).
 */
package unnamed;

public final class Span {
    public final int start;
    public final int end;
    public final int style;
    public final String url;

    public Span(int start, int end, int style, String url) {
        this.start = start;
        this.end = end;
        this.style = style;
        this.url = url;
    }
}
