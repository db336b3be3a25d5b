/*
 * ApiManager's state of one client: the client, and the level its telemetry has reached, which a
 * client's telemetry configuration limits.
 */
package unnamed;

public final class ConnectionState
{
    public final ClientInterface client;
    public int level;

    public ConnectionState(final ClientInterface client) {
        this.client = client;
    }
}
