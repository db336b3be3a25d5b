/*
 * A set of provided values that is resolved later: until values is set, added providers wait in
 * pending (DispatchRunnable kind 3 adds under the set's lock).
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DeferredSet
{
    public volatile Set values;
    public final Set pending = new LinkedHashSet();
}
