/*
 * Describes a Google Play services API: its name, the builder of its clients and the key that
 * identifies its client.
 */
package unnamed;

public final class ClientApi
{
    public final String name;
    public final ClientBuilder builder;
    public final ClientApiKey key;

    public ClientApi(final String name, final ClientBuilder builder, final ClientApiKey key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }
}
