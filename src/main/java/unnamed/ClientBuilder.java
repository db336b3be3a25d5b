/*
 * Builds the clients of one API (ClientApi.builder).
 */
package unnamed;

public abstract class ClientBuilder
{
}
