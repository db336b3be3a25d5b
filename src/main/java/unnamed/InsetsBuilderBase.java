/*
 * Base of the compat window-insets builders: a builder starts empty or from given insets, takes
 * the system window and stable insets, and builds WindowInsetsCompat.
 */
package unnamed;

public abstract class InsetsBuilderBase
{
    public InsetsBuilderBase() {
    }

    public InsetsBuilderBase(final WindowInsetsCompat insets) {
    }

    public abstract void setSystemWindowInsets(Insets insets);

    public abstract void setStableInsets(Insets insets);

    public abstract WindowInsetsCompat build();

    /**
     * Hands insets set per type on to the platform builder before it builds. No insets are set
     * per type through these builders, so there is none to hand on.
     */
    protected void applyInsetTypes() {
    }
}
