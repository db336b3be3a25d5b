/*
 * Compat window insets wrapping the platform WindowInsets. The compat type bits are the platform's
 * WindowInsets.Type bits, so a type mask is handed on unchanged.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsCompat
{
    public final Impl mImpl;

    private WindowInsetsCompat(final WindowInsets insets) {
        this.mImpl = new Impl(insets);
    }

    public static WindowInsetsCompat toWindowInsetsCompat(final WindowInsets insets, final View view) {
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return mImpl.platformInsets;
    }

    public static final class Impl
    {
        public final WindowInsets platformInsets;
        public Insets[] overriddenInsets;

        Impl(final WindowInsets platformInsets) {
            this.platformInsets = platformInsets;
        }

        /** The union of the insets of every type in typeMask (API 30 and above). */
        public Insets getInsets(final int typeMask) {
            return Insets.of(platformInsets.getInsets(typeMask));
        }

        public void setOverriddenInsets(final Insets[] insets) {
            this.overriddenInsets = insets;
        }
    }
}
