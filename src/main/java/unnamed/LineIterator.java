/*
 * Iterates the lines of a text split at \r\n, \n or \r. The last line is always given, so ""
 * gives one empty line and "a\n" gives "a" and "".
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator<String>
{
    private final CharSequence text;
    private int start;

    public LineIterator(final CharSequence text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return start <= text.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = start;
        while (end < text.length() && text.charAt(end) != '\n' && text.charAt(end) != '\r') {
            end++;
        }
        final String line = text.subSequence(start, end).toString();
        int next = end + 1;
        if (end < text.length() && text.charAt(end) == '\r' && next < text.length() && text.charAt(next) == '\n') {
            next++;
        }
        start = next;
        return line;
    }
}
