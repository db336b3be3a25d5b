/*
 * The app-level gate status. status starts at "loading"; check asks the backend's /access call
 * with this build's package and version code on AccountRestorer.executor and stores the verdict
 * (code "error" when the call fails). Every change tells the registered StateListeners. The gate
 * opens for code "ok" alone; it does not depend on a subscription, so unpaid users reach the
 * subscription card.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccessState
{
    public static volatile AccessStatus status = new AccessStatus("loading", null, null, null);
    public static final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public static boolean isGranted()
    {
        return ObjectUtil.equal(status.code, "ok");
    }

    public static void setStatus(AccessStatus newStatus)
    {
        status = newStatus;
        for (StateListener listener : listeners)
            listener.onChanged();
    }

    /** Shows loading, then asks the backend and stores its verdict. */
    public static void check(Context context)
    {
        setStatus(new AccessStatus("loading", null, null, null));
        final Context appContext = context.getApplicationContext();
        AccountRestorer.executor.execute(() -> setStatus(fetch(appContext)));
    }

    /** Blocks on the /access call. */
    public static AccessStatus fetch(Context context)
    {
        try
        {
            JSONObject reply = BackendClient.post(context, "access", AccountRestorer.body(
                    "package", context.getPackageName(),
                    "versionCode", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
            return new AccessStatus(
                    reply.optString("code", "error"),
                    reply.optString("detail", null),
                    reply.optString("message", null),
                    reply.optString("url", null));
        }
        catch (Exception e)
        {
            return new AccessStatus("error", null, e.getMessage(), null);
        }
    }
}
