/*
 * Builds WindowInsetsCompat through a platform WindowInsets.Builder, converting compat Insets with
 * toPlatformInsets in each setter. The copying constructor seeds the builder from the given insets
 * when they convert to platform insets, and otherwise starts empty.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsBuilderImpl extends InsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public InsetsBuilderImpl() {
        this.builder = InsetsApi.newBuilder();
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        InsetsApi.setSystemWindowInsets(this.builder, insets.toPlatformInsets());
    }

    @Override
    public void setStableInsets(Insets insets) {
        InsetsApi.setStableInsets(this.builder, insets.toPlatformInsets());
    }

    public InsetsBuilderImpl(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
        WindowInsets insets = windowInsetsCompat.toWindowInsets();
        this.builder = insets != null ? InsetsApi.builderFrom(insets) : InsetsApi.newBuilder();
    }

    @Override
    public WindowInsetsCompat build() {
        // Pending inset types are applied first so they reach the platform builder; afterwards the
        // result's overridden insets are cleared.
        applyInsetTypes();
        WindowInsetsCompat result = WindowInsetsCompat.toWindowInsetsCompat(this.builder.build(), null);
        result.mImpl.setOverriddenInsets(null);
        return result;
    }
}
