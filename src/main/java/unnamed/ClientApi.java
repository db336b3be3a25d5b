/*
 * Describes a Google Play services API: its name, the builder of its clients and the key that
 * identifies its client.
 */
package unnamed;

public final class ClientApi
{
    public final String name;
    public final ResultConverter builder;
    public final FallbackFactory key;

    public ClientApi(final String name, final ResultConverter builder, final FallbackFactory key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }
}
