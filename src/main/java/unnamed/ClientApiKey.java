/*
 * The key that identifies one API's client (ClientApi.key); keys are compared by identity.
 */
package unnamed;

public final class ClientApiKey
{
}
