/*
 * Keeps the access snapshot: the backend's replies, merged into one JSON object, stored in the
 * SharedPreferences "TesterPrefs" under "access_snapshot" (where the assistant service reads it
 * too) and held parsed in snapshot. get() gives that AccessSnapshot; every update tells the
 * registered StateListeners.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public final class AccessStore implements Supplier
{
    public static volatile AccessSnapshot snapshot = new AccessSnapshot(new JSONObject());
    public static final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public final Object get()
    {
        return snapshot;
    }

    public static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences("TesterPrefs", Context.MODE_PRIVATE);
    }

    /** The stored JSON; an empty object when nothing is stored yet. */
    public static JSONObject read(Context context)
    {
        try
        {
            return new JSONObject(prefs(context).getString("access_snapshot", "{}"));
        }
        catch (JSONException e)
        {
            return new JSONObject();
        }
    }

    /** Makes the stored snapshot the current one, as the main screen starts. */
    public static void load(Context context)
    {
        snapshot = new AccessSnapshot(read(context));
    }

    /** Puts every field of changes into the stored JSON, stores it and tells the listeners. */
    public static void update(Context context, JSONObject changes) throws JSONException
    {
        JSONObject json = read(context);
        for (Iterator<String> keys = changes.keys(); keys.hasNext(); )
        {
            String key = keys.next();
            json.put(key, changes.get(key));
        }
        prefs(context).edit().putString("access_snapshot", json.toString()).apply();
        snapshot = new AccessSnapshot(json);
        for (StateListener listener : listeners)
            listener.onChanged();
    }
}
