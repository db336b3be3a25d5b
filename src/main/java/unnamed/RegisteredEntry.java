/*
 * The type under which the entries an EntryPublisher publishes are registered as a set.
 */
package unnamed;

public interface RegisteredEntry
{
}
