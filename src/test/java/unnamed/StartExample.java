/*
 * Starts the app's two screens under Robolectric, playing the host's part, and prints what they
 * show. Not a test: it asserts nothing and the plain test run leaves it out. README gives the
 * commands (-Dtest=StartExample#mainScreen or #dock).
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.destiny.a1assistant.AssistantService;
import com.destiny.a1assistant.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each method is run on its own and reports to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void mainScreen() throws Exception {
        HttpServer server = BackendStub.start(8765, false, 0);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Polls up to 200 rounds of 50 ms, about 10 seconds, while access is loading or the
            // panel is refreshing; the sleep gives the executor, which this class leaves in place,
            // time to finish, and idle delivers the posted results.
            for (int i = 0; i < 200 && (AccessState.status.code.equals("loading") || activity.panel.refreshing); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== Main screen (access: " + AccessState.status.code + ")");
            print(activity.findViewById(android.R.id.content));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void dock() {
        // Robolectric creates the service and onServiceConnected is called by hand, then the
        // looper is idled so the overlay shows its first texts.
        AssistantService service = Robolectric.setupService(AssistantService.class);
        service.onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        AssistantOverlay overlay = service.overlay;
        System.out.println("== Assistant dock");
        System.out.println(overlay.statusText.getText());
        System.out.println(overlay.detailText.getText());
        System.out.println(overlay.modeText.getText());
    }

    /**
     * Walks the view tree depth first, skipping hidden views together with their children, and
     * prints every non-empty TextView text, buttons included.
     */
    static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
