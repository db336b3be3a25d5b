/*
 * Manages the calls of the API clients: the state of each client by its key, and the handler on
 * whose thread the calls' telemetry (message 18) is processed. Telemetry is sent only while the
 * manager is ready, that is until it has been turned off.
 */
package unnamed;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiManager
{
    public final Map<ClientKey, ConnectionState> clients = new ConcurrentHashMap<>();
    public final Handler handler;
    public volatile boolean telemetryOff;

    public ApiManager(final Handler handler) {
        this.handler = handler;
    }

    public boolean isReady() {
        return !telemetryOff;
    }
}
