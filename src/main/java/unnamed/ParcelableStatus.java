/*
 * The global telemetry configuration: whether call telemetry is enabled at all and whether call
 * timing is collected (active), the sample rate (count), the level (priority) and the flags (code)
 * sent with each event.
 */
package unnamed;

public final class ParcelableStatus
{
    public final boolean enabled;
    public final boolean active;
    public final int count;
    public final int priority;
    public final int code;

    public ParcelableStatus(final boolean enabled, final boolean active, final int count, final int priority, final int code) {
        this.enabled = enabled;
        this.active = active;
        this.count = count;
        this.priority = priority;
        this.code = code;
    }
}
