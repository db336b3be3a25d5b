/*
 * An API client connected to a service. Once connected it has the connection's information, which
 * carries the client's telemetry configuration; while it is connecting that information is not to
 * be used.
 */
package unnamed;

public final class Client implements ClientInterface
{
    public final int gCoreServiceId;
    public TelemetryConfig telemetryConfiguration;
    public boolean connecting;

    public Client(final int gCoreServiceId) {
        this.gCoreServiceId = gCoreServiceId;
    }

    public TelemetryConfig getTelemetryConfiguration() {
        return telemetryConfiguration;
    }

    public int getGCoreServiceId() {
        return gCoreServiceId;
    }

    public boolean hasConnectionInfo() {
        return telemetryConfiguration != null;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
