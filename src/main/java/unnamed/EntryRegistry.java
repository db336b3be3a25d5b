/*
 * The process-wide registry of entries added at run time, made once on first use (Failures kind
 * 6 creates it under the class lock).
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class EntryRegistry
{
    public static volatile EntryRegistry instance;
    public final Set entries;

    public EntryRegistry(final int initialCapacity) {
        this.entries = new HashSet(initialCapacity);
    }
}
