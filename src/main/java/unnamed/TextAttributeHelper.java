/*
 * Reads one boolean styled attribute from a TextView's XML attributes and passes it to the
 * TextViewFlags object held by a TextViewFlagHelper wrapped around the same TextView. loadAttributes
 * is the entry point, and it ends by calling applySecondFlag.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextAttributeHelper {
    public final TextViewFlagHelper helper;
    public final TextView textView;

    public TextAttributeHelper(TextView textView) {
        this.textView = textView;
        this.helper = new TextViewFlagHelper(textView);
    }

    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean isSecondFlagSet = false;
        // If index 14 is absent, the flag defaults to true. Recycling sits in finally, so the
        // TypedArray is released even when reading fails, and the flag is applied only after that.
        TypedArray array = textView.getContext().obtainStyledAttributes(attributeSet, Styleables.textView, defStyleAttr, 0);
        try {
            if (array.hasValue(14)) {
                isSecondFlagSet =  array.getBoolean(14, true);
            } else {
                isSecondFlagSet =  true;
            }
        } finally {
            array.recycle();
        }
        applySecondFlag(isSecondFlagSet);
    }

    public final void applyFirstFlag(boolean isFirstFlagSet) {
        helper.impl.setFirstFlag(isFirstFlagSet);
    }

    public final void applySecondFlag(boolean isSecondFlagSet) {
        helper.impl.setSecondFlag(isSecondFlagSet);
    }
}
