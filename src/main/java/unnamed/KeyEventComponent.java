/*
 * A component that lets the compat key dispatcher reach its platform dispatchKeyEvent directly.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventComponent
{
    boolean dispatchKeyEventSuper(KeyEvent keyEvent);
}
