/*
 * Pairs a set of elements with an optional parent, compared by value; EMPTY holds an empty set and
 * no parent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class ScopedSet
{
    public static final ScopedSet EMPTY;
    public final Set elements;
    public final SharedUtils parent;
    
    static {
        EMPTY = new ScopedSet(CollectionUtils.toSet(new ArrayList()), null);
    }
    
    public ScopedSet(final Set elements, final SharedUtils parent) {
        this.elements = elements;
        this.parent = parent;
    }
    
    public final boolean equals(final Object o) {
        if (o instanceof ScopedSet) {
            final ScopedSet set = (ScopedSet)o;
            if (set.elements.equals(this.elements) && ObjectUtil.equal(set.parent, this.parent)) {
                return true;
            }
        }
        return false;
    }
    
    public final int hashCode() {
        // Combines both parts as (elements hash + 1517) * 41 + parent hash, using 0 for a null
        // parent, so EMPTY hashes to 62197.
        final int n = this.elements.hashCode() + 1517;
        final SharedUtils parent = this.parent;
        int hashCode;
        if (parent != null) {
            hashCode = parent.hashCode();
        }
        else {
            hashCode = 0;
        }
        return n * 41 + hashCode;
    }
}
