/*
 * The payload of ApiManager's message 18: a call's TelemetryEvent with the flags, sample rate and
 * level it is sent with.
 */
package unnamed;

public final class TelemetryMessage
{
    public final TelemetryEvent event;
    public final int flags;
    public final int sampleRate;
    public final int level;

    public TelemetryMessage(final TelemetryEvent event, final int flags, final int sampleRate, final int level) {
        this.event = event;
        this.flags = flags;
        this.sampleRate = sampleRate;
        this.level = level;
    }
}
