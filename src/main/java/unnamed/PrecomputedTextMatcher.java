/*
 * Reports text as precomputed when it is a platform PrecomputedText or a PrecomputedTextWrapper;
 * the int argument passes straight to TextKindMatcher.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextMatcher extends TextKindMatcher
{
    @Override
    public final boolean isPrecomputed(final CharSequence charSequence) {
        return charSequence instanceof PrecomputedText || charSequence instanceof PrecomputedTextWrapper;
    }

    public PrecomputedTextMatcher(final int i) {
        super(i);
    }
}
