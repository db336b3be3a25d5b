/*
 * Per-TextView helper whose impl keeps the view's two text flags.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewFlagHelper
{
    public final TextView textView;
    public final TextViewFlags impl = new TextViewFlags();

    public TextViewFlagHelper(final TextView textView) {
        this.textView = textView;
    }
}
