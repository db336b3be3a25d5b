/*
 * Listener that a view hands its window insets to, as androidx's OnApplyWindowInsetsListener; it
 * returns the insets that remain for the view's children.
 */
package unnamed;

import android.view.View;

public interface InsetsListener
{
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
