/*
 * Tells whether a text is of one kind; kind is the number the matcher was made with.
 */
package unnamed;

public abstract class TextKindMatcher
{
    public final int kind;

    public TextKindMatcher(final int kind) {
        this.kind = kind;
    }

    public abstract boolean isPrecomputed(CharSequence text);
}
