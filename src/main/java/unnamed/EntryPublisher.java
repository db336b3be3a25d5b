/*
 * Publishes the registered entry set together with the entries of the process-wide registry.
 */
package unnamed;

import java.util.Set;

public final class EntryPublisher
{
    public final Set entries;
    public final EntryRegistry registry;

    public EntryPublisher(final Set entries, final EntryRegistry registry) {
        this.entries = entries;
        this.registry = registry;
    }
}
