/*
 * Adds a lifecycle tracker and compat key handling to a platform Activity. onCreate lets
 * LifecycleInjector attach to the activity, and saving state moves the tracker to CREATED before
 * the platform saves. Key events go first to the decor view's unhandled-key handling, then to the
 * compat dispatcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public abstract class BaseActivity extends Activity implements LifecycleOwnerComponent, KeyEventComponent
{
    public final LifecycleTracker lifecycleRegistry;
    
    public BaseActivity() {
        super();
        this.lifecycleRegistry = new LifecycleTracker(this);
    }
    
    /**
     * Gives the compat dispatcher a way to reach Activity.dispatchKeyEvent directly, so that call
     * skips the override below.
     */
    @Override
    public final boolean dispatchKeyEventSuper(final KeyEvent keyEvent) {
        keyEvent.getClass();
        return super.dispatchKeyEvent(keyEvent);
    }
    
    public void refreshOptionsMenu() {
        this.invalidateOptionsMenu();
    }
    
    public boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        // Calling getClass() on the event throws NullPointerException for null before any
        // dispatch.
        keyEvent.getClass();
        final View decorView = this.getWindow().getDecorView();
        decorView.getClass();
        return SharedUtils.handleUnhandledKeyEvent(decorView, keyEvent) || SharedUtils.dispatchKeyEventCompat(this, decorView, this, keyEvent);
    }
    
    public final boolean dispatchKeyShortcutEvent(final KeyEvent keyEvent) {
        keyEvent.getClass();
        final View decorView = this.getWindow().getDecorView();
        decorView.getClass();
        return SharedUtils.handleUnhandledKeyEvent(decorView, keyEvent) || super.dispatchKeyShortcutEvent(keyEvent);
    }
    
    public Context getAppContext() {
        return this.getApplicationContext();
    }
    
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        LifecycleInjector.inject(this);
    }
    
    public void onSaveInstanceState(final Bundle bundle) {
        bundle.getClass();
        // The thread check, labelled with the setCurrentState name, runs before the state change.
        this.lifecycleRegistry.checkThread("setCurrentState");
        this.lifecycleRegistry.setState(LifecycleState.CREATED);
        super.onSaveInstanceState(bundle);
    }
}
