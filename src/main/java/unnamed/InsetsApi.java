/*
 * Calls of the platform WindowInsets.Builder (API 29 and above) that the compat insets builder
 * makes.
 */
package unnamed;

import android.view.WindowInsets;

public final class InsetsApi
{
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder builderFrom(final WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemWindowInsets(final WindowInsets.Builder builder, final android.graphics.Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(final WindowInsets.Builder builder, final android.graphics.Insets insets) {
        builder.setStableInsets(insets);
    }
}
