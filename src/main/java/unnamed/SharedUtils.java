/*
 * Static helpers that several classes share: a binary search over the used part of a sorted int
 * array, and the compat steps of activity key dispatch.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.util.Arrays;

public class SharedUtils
{
    /** The index of key in keys[0, size), or the bitwise complement of its insertion point. */
    public static int binarySearchInts(final int size, final int key, final int[] keys) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    /**
     * Gives unhandled-key listeners the event first. The app registers none, and the platform
     * runs its own from API 28, so there is nothing to handle here.
     */
    public static boolean handleUnhandledKeyEvent(final View decorView, final KeyEvent event) {
        return false;
    }

    /** Dispatches the event to the activity itself, past its own dispatchKeyEvent override. */
    public static boolean dispatchKeyEventCompat(final KeyEventComponent component, final View decorView, final Window.Callback callback, final KeyEvent event) {
        return component != null && component.dispatchKeyEventSuper(event);
    }
}
