/*
 * Text marked as precomputed on platforms without PrecomputedText (below API 28): it reads as the
 * text it wraps.
 */
package unnamed;

public class PrecomputedTextWrapper implements CharSequence
{
    public final CharSequence text;

    public PrecomputedTextWrapper(final CharSequence text) {
        this.text = text;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(final int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(final int start, final int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
