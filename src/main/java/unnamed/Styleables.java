/*
 * Styleable attribute arrays, sorted ascending as obtainStyledAttributes needs them. textView lists
 * platform TextView attributes; TextAttributeHelper reads only index 14, the boolean
 * fallbackLineSpacing.
 */
package unnamed;

public final class Styleables
{
    public static final int[] textView = {
            android.R.attr.textAppearance,
            android.R.attr.drawableTop,
            android.R.attr.drawableBottom,
            android.R.attr.drawableLeft,
            android.R.attr.drawableRight,
            android.R.attr.drawableStart,
            android.R.attr.drawableEnd,
            android.R.attr.drawableTint,
            android.R.attr.drawableTintMode,
            android.R.attr.autoSizeTextType,
            android.R.attr.autoSizeStepGranularity,
            android.R.attr.autoSizePresetSizes,
            android.R.attr.autoSizeMinTextSize,
            android.R.attr.autoSizeMaxTextSize,
            android.R.attr.fallbackLineSpacing,
    };
}
