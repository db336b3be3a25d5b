/*
 * An API client as ApiManager keeps it.
 */
package unnamed;

public interface ClientInterface
{
}
