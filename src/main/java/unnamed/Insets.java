/*
 * Compat insets: four edges in pixels, convertible to and from the platform's Insets.
 */
package unnamed;

/**
 * The four edge fields are final and set only by the constructor, so an instance never changes.
 * `of` copies the platform object's left, top, right and bottom fields in that order.
 * `toPlatformInsets` passes the same four back in the same order.
 */
public final class Insets
{
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Insets of(final android.graphics.Insets insets) {
        return new Insets(insets.left, insets.top, insets.right, insets.bottom);
    }

    public android.graphics.Insets toPlatformInsets() {
        return android.graphics.Insets.of(left, top, right, bottom);
    }
}
