/*
 * The one HTTP call that the app's backend requests share: a JSON POST to a path under the
 * server_url string resource. It blocks, so callers run it on AccountRestorer.executor.
 */
package unnamed;

import android.content.Context;

import com.destiny.a1assistant.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class BackendClient
{
    /**
     * Posts body to path (no leading slash) and returns the reply. A reply outside 2xx throws an
     * IOException carrying the reply's message, or the HTTP status when it has none.
     */
    public static JSONObject post(final Context context, final String path, final JSONObject body) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.server_url) + path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            final int code = connection.getResponseCode();
            final InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    final byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            final String text = bytes.toString("UTF-8");
            JSONObject reply;
            try {
                reply = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                throw new IOException("Unreadable server reply", e);
            }
            if (code / 100 != 2) {
                throw new IOException(reply.optString("message", "Server error " + code));
            }
            return reply;
        } finally {
            connection.disconnect();
        }
    }
}
