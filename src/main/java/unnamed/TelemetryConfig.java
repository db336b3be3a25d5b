/*
 * A client's telemetry configuration: whether its calls are logged and timed, the call ids that
 * may be logged (allowedIds) or may not (blockedIds; either list may be null), and the level limit.
 */
package unnamed;

public final class TelemetryConfig
{
    public final boolean enabled;
    public final boolean requireTiming;
    public final int[] allowedIds;
    public final int[] blockedIds;
    public final int limit;

    public TelemetryConfig(final boolean enabled, final boolean requireTiming, final int[] allowedIds, final int[] blockedIds, final int limit) {
        this.enabled = enabled;
        this.requireTiming = requireTiming;
        this.allowedIds = allowedIds;
        this.blockedIds = blockedIds;
        this.limit = limit;
    }
}
