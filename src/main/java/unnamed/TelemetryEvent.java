/*
 * The telemetry of one finished call: its id, status and connection error codes, wall-clock start
 * and end (0 when not timed), calling module and entry point (may be null), the service id and the
 * elapsed milliseconds (-1 when not timed).
 */
package unnamed;

public final class TelemetryEvent
{
    public final int serviceId;
    public final int statusCode;
    public final int errorCode;
    public final long startTime;
    public final long endTime;
    public final String module;
    public final String entryPoint;
    public final int gCoreServiceId;
    public final int elapsedMs;

    public TelemetryEvent(final int serviceId, final int statusCode, final int errorCode, final long startTime, final long endTime,
                          final String module, final String entryPoint, final int gCoreServiceId, final int elapsedMs) {
        this.serviceId = serviceId;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.module = module;
        this.entryPoint = entryPoint;
        this.gCoreServiceId = gCoreServiceId;
        this.elapsedMs = elapsedMs;
    }
}
