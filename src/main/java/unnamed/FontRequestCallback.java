/*
 * Receives the typeface a font request loaded.
 */
package unnamed;

import android.graphics.Typeface;

public interface FontRequestCallback
{
    void onTypefaceLoaded(Typeface typeface);
}
