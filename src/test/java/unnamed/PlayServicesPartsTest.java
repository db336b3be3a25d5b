/*
 * Tests helpers built on Play services task and result types: ResultHandler delivering results,
 * TelemetryCallback deciding whether and what telemetry to send, and ConnectTaskWrapper counting
 * and queuing service connections. Telemetry goes through an ApiManager whose main-looper handler
 * records every message with what 18 into sent, so tests complete tasks, idle the looper and read
 * sent in posting order. The Registry singleton's status changes the telemetry decision and is
 * reset after every test.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesPartsTest {
    /**
     * Filled on the main looper, so it only grows after idling.
     */
    private final List<TelemetryMessage> sent = new ArrayList<>();
    private final ApiManager manager = new ApiManager(new Handler(getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 18) {
                sent.add((TelemetryMessage) message.obj);
            }
        }
    });

    @After
    public void clearRootConfig() {
        // Registry is a process-wide singleton, so a status left by one test would change
        // telemetry in the next.
        Registry.getInstance().status = null;
    }

    @Test
    public void resultHandlerPaths() {
        // postResult runs the supplier on the handler's looper and records a non-success status as
        // the holder's failure.
        ResultHandler handler = new ResultHandler(getMainLooper());
        PendingResultHolder holder = new PendingResultHolder(new ResultValue() {});
        handler.postResult(holder, () -> Status.RESULT_SUCCESS);
        shadowOf(getMainLooper()).idle();
        assertNull(holder.failure);
        Status failed = new Status(13);
        handler.postResult(holder, () -> failed);
        shadowOf(getMainLooper()).idle();
        assertSame(failed, holder.failure);

        // The cast to the expected value type happens when the message runs, so the
        // ClassCastException surfaces from idle, not from postResult.
        handler.postResult(new PendingResultHolder("not a value"), () -> Status.RESULT_SUCCESS);
        assertThrows(ClassCastException.class, () -> shadowOf(getMainLooper()).idle());

        BasePendingResult<Result> pending = new BasePendingResult<Result>(getMainLooper()) {
            @Override
            protected Result createFailedResult(Status status) {
                return () -> status;
            }
        };
        // Message 2 times out a pending result, completing it with RESULT_TIMEOUT through
        // createFailedResult, so await(0) returns at once.
        handler.sendMessage(handler.obtainMessage(2, pending));
        shadowOf(getMainLooper()).idle();
        assertSame(Status.RESULT_TIMEOUT, pending.await(0, TimeUnit.MILLISECONDS).getStatus());
    }

    /**
     * Registers a client with service id 7 and the given config under key, with its connection
     * level preset, so TelemetryCallback finds it in manager.clients.
     */
    private Client addClient(ClientKey key, TelemetryConfig config, int level) {
        Client client = new Client(7);
        client.telemetryConfiguration = config;
        ConnectionState state = new ConnectionState(client);
        state.level = level;
        manager.clients.put(key, state);
        return client;
    }

    @Test
    public void telemetryMessage18CarriesTheCallOutcome() {
        ClientKey key = new ClientKey();
        addClient(key, null, 0);
        TaskCompletionSource<Object> call = new TaskCompletionSource<>();
        // Start time is now, so elapsedMs is non-negative; with no config and no registry status
        // the message carries defaults: flags 0, sample rate 5000, level 100.
        call.getTask().addOnCompleteListener(new TelemetryCallback(manager, 5, key, 1000L, SystemClock.elapsedRealtime()));
        call.setResult("done");
        shadowOf(getMainLooper()).idle();
        TelemetryMessage first = sent.get(0);
        assertEquals(0, first.flags);
        assertEquals(5000, first.sampleRate);
        assertEquals(100, first.level);
        assertEquals(7, first.event.gCoreServiceId);
        assertTrue(first.event.statusCode == 0 && first.event.elapsedMs >= 0);

        // A registry status plus a client config change the next message to flags 3, sample rate
        // 10 and level 4.
        Registry.getInstance().status = new ParcelableStatus(true, false, 10, 20, 3);
        ClientKey configured = new ClientKey();
        addClient(configured, new TelemetryConfig(true, true, null, null, 4), 0);
        // The ConnectionResult code 7 inside the ApiException's status becomes the event's error
        // code, and its status code the event's status code.
        Status status = new Status(new ConnectionResult(7), "no connection");
        new TelemetryCallback(manager, 5, configured, 1000L, 0L).onComplete(Tasks.forException(new ApiException(status)));
        // A cancelled task is reported as status 100 and a non-ApiException failure as 101 with
        // error code -1; the start time 0 passes through unchanged.
        new TelemetryCallback(manager, 5, key, 1000L, 0L).onComplete(Tasks.forCanceled());
        new TelemetryCallback(manager, 5, key, 1000L, 0L).onComplete(Tasks.forException(new IllegalStateException()));
        shadowOf(getMainLooper()).idle();
        TelemetryMessage failed = sent.get(1);
        assertEquals(3, failed.flags);
        assertEquals(10, failed.sampleRate);
        assertEquals(4, failed.level);
        assertEquals(status.getStatusCode(), failed.event.statusCode);
        assertTrue(failed.event.errorCode == 7 && failed.event.elapsedMs >= 0);
        assertTrue(sent.get(2).event.statusCode == 100 && sent.get(2).event.startTime == 0L);
        assertTrue(sent.get(3).event.statusCode == 101 && sent.get(3).event.errorCode == -1);
    }

    @Test
    public void telemetryStopsWhenNothingAllowsIt() {
        ClientKey key = new ClientKey();
        // A config whose first list holds only 3 refuses method 5.
        addClient(key, new TelemetryConfig(true, false, new int[]{3}, null, 4), 0);
        Registry.getInstance().status = new ParcelableStatus(true, true, 1, 1, 1);
        new TelemetryCallback(manager, 5, key, 0L, 0L).onComplete(Tasks.forResult(null));
        // A key with no registered client sends nothing.
        new TelemetryCallback(manager, 3, new ClientKey(), 0L, 0L).onComplete(Tasks.forResult(null));
        // A registry status whose first flag is false blocks even method 3, which the client
        // allows.
        Registry.getInstance().status = new ParcelableStatus(false, true, 1, 1, 1);
        new TelemetryCallback(manager, 3, key, 0L, 0L).onComplete(Tasks.forResult(null));
        Registry.getInstance().status = null;
        // telemetryOff on the manager stops sending while no registry status is set.
        manager.telemetryOff = true;
        new TelemetryCallback(manager, 3, key, 0L, 0L).onComplete(Tasks.forResult(null));
        shadowOf(getMainLooper()).idle();
        assertTrue(sent.isEmpty());
    }

    @Test
    public void getConfigIfAllowedRules() {
        // The state's client is null; getConfigIfAllowed takes the client as its own argument.
        ConnectionState state = new ConnectionState(null);
        state.level = 3;
        Client client = new Client(7);
        // With a first list present, method 3 is allowed although the second list also holds it,
        // and method 5, absent from the first list, is refused.
        client.telemetryConfiguration = new TelemetryConfig(true, false, new int[]{3, 7}, new int[]{3}, 4);
        assertNull(TelemetryCallback.getConfigIfAllowed(state, client, 5));
        assertSame(client.telemetryConfiguration, TelemetryCallback.getConfigIfAllowed(state, client, 3));
        // Level 4 is refused against the config's last value 4, while level 3 passed.
        state.level = 4;
        assertNull(TelemetryCallback.getConfigIfAllowed(state, client, 3));
        state.level = 3;
        // Without a first list, the second list refuses its own methods and lets others through.
        client.telemetryConfiguration = new TelemetryConfig(true, false, null, new int[]{5}, 4);
        assertNull(TelemetryCallback.getConfigIfAllowed(state, client, 5));
        assertNotNull(TelemetryCallback.getConfigIfAllowed(state, client, 6));
        // A config whose first flag is false is not returned.
        client.telemetryConfiguration = new TelemetryConfig(false, false, null, null, 4);
        assertNull(TelemetryCallback.getConfigIfAllowed(state, client, 6));
    }

    @Test
    public void connectTaskCountAndQueue() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName(app, "unnamed.RemoteService");
        // Robolectric binds the component to a local Binder, so the connection is delivered once
        // the main looper runs.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new Binder());
        ServiceConnector connector = new ServiceConnector(app, new Intent().setComponent(service));
        List<String> runs = new ArrayList<>();
        ServiceTask next = new ServiceTask(null) {
            @Override
            public void execute() {
                runs.add("next");
            }
        };
        TaskCompletionSource<Object> call = new TaskCompletionSource<>();
        // First run starts a connection: the count goes to 1, the call's source waits in
        // pendingSources, and next runs only after the looper delivers the connection.
        new ConnectTaskWrapper(connector, new TaskCompletionSource<>(), call, next).run();
        assertEquals(1, connector.connectCount.get());
        assertTrue(connector.pendingSources.contains(call));
        assertTrue(runs.isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, runs.size());

        // A second run while connected still counts, but runs next at once.
        new ConnectTaskWrapper(connector, new TaskCompletionSource<>(), new TaskCompletionSource<>(), next).run();
        assertEquals(2, connector.connectCount.get());
        assertEquals(2, runs.size());
        // Completing the first call removes its source once the looper runs, leaving the second
        // one.
        call.setResult(null);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, connector.pendingSources.size());
    }
}
