/*
 * Runs the subscription card's backend calls. Every backend call of the app runs on executor, off
 * the main thread. refresh asks /refresh for this device's access; sync, shared with the restore
 * and payment checks, stores the reply in the AccessStore together with whether MYCAM is installed
 * here, and hands the reply's message (or the failure's) to the ResultCallback on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.destiny.a1assistant.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AccountRestorer
{
    public static Executor executor = Executors.newSingleThreadExecutor();

    public static void refresh(ResultCallback callback, Context context, boolean force)
    {
        final Context appContext = context.getApplicationContext();
        executor.execute(() -> sync(appContext, callback, "refresh", "device", deviceId(appContext), "force", force));
    }

    /**
     * Blocks on a POST to path with the given name and value pairs, stores the reply, then posts
     * its message, or the error's, to callback.
     */
    public static void sync(Context context, ResultCallback callback, String path, Object... namesAndValues)
    {
        String message;
        try
        {
            JSONObject reply = BackendClient.post(context, path, body(namesAndValues));
            reply.put("myCamInstalled", isMyCamInstalled(context));
            AccessStore.update(context, reply);
            message = reply.optString("message", null);
        }
        catch (Exception e)
        {
            message = e.getMessage();
        }
        callback.panel.mainHandler.post(new DispatchRunnable(callback, message, 9));
    }

    /** A JSON object from alternating names and values. */
    public static JSONObject body(Object... namesAndValues) throws JSONException
    {
        JSONObject body = new JSONObject();
        for (int i = 0; i < namesAndValues.length; i += 2)
            body.put((String) namesAndValues[i], namesAndValues[i + 1]);
        return body;
    }

    /** The identity the backend keeps access and checkouts under (ANDROID_ID). */
    public static String deviceId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isMyCamInstalled(Context context)
    {
        try
        {
            context.getPackageManager().getPackageInfo(context.getString(R.string.mycam_package), 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
