/*
 * Per-TextView helper whose impl keeps the view's two text flags.
 */
package unnamed;

import android.widget.TextView;

public final class TextViewFlagHelper
{
    public final TextView textView;
    public final NodeUtils impl = new NodeUtils();

    public TextViewFlagHelper(final TextView textView) {
        this.textView = textView;
    }
}
