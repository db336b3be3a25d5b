/*
 * The settings an API client is made with; DEFAULT for the default ones.
 */
package unnamed;

public final class ClientSettings
{
    public static final ClientSettings DEFAULT = new ClientSettings();
}
