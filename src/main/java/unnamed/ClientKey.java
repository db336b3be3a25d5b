/*
 * Identifies one API client in ApiManager.clients; keys are compared by identity.
 */
package unnamed;

public final class ClientKey
{
}
