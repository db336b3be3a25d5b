package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {
    @Test
    public void insetsBuilderSetsAndCopiesInsets() {
        InsetsBuilderImpl builder = new InsetsBuilderImpl();
        builder.setSystemWindowInsets(new Insets(1, 2, 3, 4));
        builder.setStableInsets(new Insets(5, 6, 7, 8));
        WindowInsetsCompat built = builder.build();
        assertEquals(android.graphics.Insets.of(1, 2, 3, 4), built.toWindowInsets().getSystemWindowInsets());
        assertEquals(android.graphics.Insets.of(5, 6, 7, 8), built.toWindowInsets().getStableInsets());
        assertNull(built.mImpl.overriddenInsets);
        InsetsBuilderImpl copy = new InsetsBuilderImpl(built);
        copy.setStableInsets(new Insets(0, 1, 0, 1));
        WindowInsetsCompat copied = copy.build();
        assertEquals(android.graphics.Insets.of(1, 2, 3, 4), copied.toWindowInsets().getSystemWindowInsets());
        assertEquals(android.graphics.Insets.of(0, 1, 0, 1), copied.toWindowInsets().getStableInsets());
    }

    @Test
    public void precomputedTextIsTold() {
        PrecomputedTextMatcher matcher = new PrecomputedTextMatcher(0);
        assertTrue(matcher.isPrecomputed(new PrecomputedTextWrapper("text")));
        assertTrue(matcher.isPrecomputed(PrecomputedText.create("text", new PrecomputedText.Params.Builder(new TextPaint()).build())));
        assertFalse(matcher.isPrecomputed("text"));
    }

    @Test
    public void textAttributeFlagDefaultsToTrue() {
        TextAttributeHelper helper = new TextAttributeHelper(new TextView(RuntimeEnvironment.getApplication()));
        helper.loadAttributes(null, 0);
        assertTrue(helper.helper.impl.secondFlag);
        helper.loadAttributes(Robolectric.buildAttributeSet().addAttribute(android.R.attr.fallbackLineSpacing, "false").build(), 0);
        assertFalse(helper.helper.impl.secondFlag);
    }

    @Test
    public void touchScrollRunsTheResizeOnce() {
        PopupWindow popup = new PopupWindow(RuntimeEnvironment.getApplication());
        DropdownPopup owner = new DropdownPopup(popup);
        DropdownScrollListener listener = new DropdownScrollListener(owner);
        owner.anchor.postDelayed(owner.scrollRunnable, 1000);
        listener.onScrollStateChanged(null, 1);
        assertTrue(owner.anchor.hasCallbacks(owner.scrollRunnable));
        popup.setContentView(new View(RuntimeEnvironment.getApplication()));
        listener.onScrollStateChanged(null, 0);
        assertEquals(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE, popup.getInputMethodMode());
        listener.onScrollStateChanged(null, 1);
        assertEquals(PopupWindow.INPUT_METHOD_NOT_NEEDED, popup.getInputMethodMode());
        assertFalse(owner.anchor.hasCallbacks(owner.scrollRunnable));
        owner.anchor.postDelayed(owner.scrollRunnable, 1000);
        listener.onScrollStateChanged(null, 1);
        assertTrue(owner.anchor.hasCallbacks(owner.scrollRunnable));
    }

    public static class KeyActivity extends BaseActivity {
        int keyDowns;

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            keyDowns++;
            return true;
        }
    }

    @Test
    public void baseActivitySavesStateAndDispatchesKeys() throws Exception {
        ActivityController<KeyActivity> controller = Robolectric.buildActivity(KeyActivity.class).setup();
        KeyActivity activity = controller.get();
        assertEquals(LifecycleState.RESUMED, activity.lifecycleRegistry.state);
        controller.saveInstanceState(new Bundle());
        assertEquals(LifecycleState.CREATED, activity.lifecycleRegistry.state);
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(1, activity.keyDowns);
        Thread thread = new Thread(() -> assertThrows(IllegalStateException.class,
                () -> activity.lifecycleRegistry.setState(LifecycleState.STARTED)));
        thread.start();
        thread.join();
        assertEquals(LifecycleState.CREATED, activity.lifecycleRegistry.state);
    }
}
