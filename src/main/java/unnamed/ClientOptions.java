/*
 * The options an API client is made with; NONE for an API that takes none.
 */
package unnamed;

public final class ClientOptions
{
    public static final ClientOptions NONE = new ClientOptions();
}
