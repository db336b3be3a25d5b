/*
 * Listens for a Task to finish and turns its outcome into a TelemetryEvent, posted to the
 * ApiManager's handler as message 18. It stops silently if the manager is not ready, the global
 * status config is disabled, the client for key is missing or not a Client, or the client's
 * telemetry config rejects serviceId. startTime (wall clock) and startElapsed (elapsedRealtime)
 * are taken when the callback is built, and the duration is computed from them on completion.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryCallback
implements OnCompleteListener<Object> {

    public final ApiManager manager;
    public final int serviceId;
    public final ClientKey key;
    public final long startTime;
    public final long startElapsed;

    public TelemetryCallback(ApiManager manager, int serviceId, ClientKey key,
                      long startTime, long startElapsed) {
        this.manager      = manager;
        this.serviceId    = serviceId;
        this.key          = key;
        this.startTime    = startTime;
        this.startElapsed = startElapsed;
    }

    /**
     * Returns the config only when it is enabled, the id passes the id lists, and state.level is
     * below cfg.limit. If an allow list exists, the blocked list is ignored. For example, allowed
     * [3,7] with id 5 gives null, and level 4 with limit 4 also gives null.
     */
    public static TelemetryConfig getConfigIfAllowed(ConnectionState state, Client hub, int id) {
        int[] effectiveAllowed;
        int[] ids;
        TelemetryConfig cfg = hub.getTelemetryConfiguration();
        if (cfg != null && cfg.enabled) {
            if (cfg.allowedIds != null) {
                effectiveAllowed = cfg.allowedIds;
                boolean found = false;
                for (int n : effectiveAllowed) {
                    if (n != id) continue;
                    found = true;
                    break;
                }
                if (!found) {
                    return null;
                }
            } else if ((ids = cfg.blockedIds) != null) {
                for (int n : ids) {
                    if (n != id) continue;
                    return null;
                }
            }
            if (state.level >= cfg.limit) return null;
            return cfg;
        }
        return null;
    }

    /**
     * Timing is collected only when startTime is positive, and the root or client config can turn
     * it off.
     */
    @Override
    public final void onComplete(Task task) {
        long startTime;
        long wallEnd;
        int level;
        int sampleRate;
        int flags;
        ApiManager apiManager = this.manager;
        if (!apiManager.isReady()) {
            return;
        }
        ParcelableStatus rootConfig = Registry.getInstance().status;
        if (rootConfig != null && !rootConfig.enabled) {
            return;
        }
        ConnectionState state = apiManager.clients.get(this.key);
        if (state == null) {
            return;
        }
        ClientInterface clientInterface = state.client;
        if (!(clientInterface instanceof Client)) return;
        Client hub = (Client) clientInterface;
        startTime = this.startTime;
        boolean collectTiming = startTime > 0L;
        int gCoreServiceId = hub.getGCoreServiceId();
        if (rootConfig != null) {
            collectTiming = rootConfig.active & collectTiming;
            sampleRate = rootConfig.count;
            level = rootConfig.priority;
            flags = rootConfig.code;
            // The client's own config is consulted only when the hub has connection info and is
            // not connecting; in that case its requireTiming replaces the root's active flag, and
            // its limit replaces the level.
            if (hub.hasConnectionInfo() && !hub.isConnecting()) {
                TelemetryConfig cfg = TelemetryCallback.getConfigIfAllowed(state, hub, this.serviceId);
                if (cfg == null) {
                    return;
                }
                collectTiming = cfg.requireTiming && startTime > 0L;
                level = cfg.limit;
            }
        } else {
            // Without a root config, fixed defaults are used: sample rate 5000, level 100, flags
            // 0.
            sampleRate = 5000;
            level = 100;
            flags = 0;
        }
        int statusCode;
        int errorCode;
        // Maps the outcome to codes: success gives 0/0, cancellation 100/-1, an ApiException gives
        // its status code and connection error code (or -1), and any other failure 101/-1.
        if (task.isSuccessful()) {
            statusCode = 0;
            errorCode = 0;
        } else if (task.isCanceled()) {
            statusCode = 100;
            errorCode = -1;
        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                Status status = ((ApiException) exception).getStatus();
                statusCode = status.getStatusCode();
                ConnectionResult connectionResult = status.getConnectionResult();
                errorCode = connectionResult == null ? -1 : connectionResult.getErrorCode();
            } else {
                statusCode = 101;
                errorCode = -1;
            }
        }
        // elapsedMs stays -1 unless timing is collected; when it is not, both wall-clock times are
        // zeroed as well.
        int elapsedMs = -1;
        if (collectTiming) {
            wallEnd = System.currentTimeMillis();
            elapsedMs = (int) (SystemClock.elapsedRealtime() - this.startElapsed);
        } else {
            startTime = 0L;
            wallEnd = 0L;
        }
        TelemetryEvent event = new TelemetryEvent(this.serviceId, statusCode, errorCode, startTime, wallEnd, null, null, gCoreServiceId, elapsedMs);
        Handler handler = apiManager.handler;
        // The event travels together with flags, sample rate and level, so the rest of the
        // processing runs on the handler's thread.
        handler.sendMessage(handler.obtainMessage(18, new TelemetryMessage(event, flags, sampleRate, level)));
    }
}
