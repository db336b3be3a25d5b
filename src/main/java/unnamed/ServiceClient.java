/*
 * Base of the clients of a Google Play services API: the application context, the activity the
 * client was made from (null when made from a context), the API, its options and the client
 * settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class ServiceClient
{
    public final Context context;
    public final Activity activity;
    public final ClientApi api;
    public final ClientOptions options;
    public final ClientSettings settings;

    public ServiceClient(final Context context, final Activity activity, final ClientApi api, final ClientOptions options, final ClientSettings settings) {
        this.context = context.getApplicationContext();
        this.activity = activity;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
