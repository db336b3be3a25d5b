/*
 * Collection helpers in the form of Kotlin's CollectionsKt: toSet, joinTo and the size hint of an
 * Iterable.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

public final class CollectionUtils
{
    /** An empty set, a singleton, or an insertion-ordered set of the elements. */
    public static Set toSet(final Iterable elements) {
        final Iterator it = elements.iterator();
        if (!it.hasNext()) {
            return Collections.emptySet();
        }
        final Object first = it.next();
        if (!it.hasNext()) {
            return Collections.singleton(first);
        }
        final Set set = new LinkedHashSet();
        set.add(first);
        while (it.hasNext()) {
            set.add(it.next());
        }
        return set;
    }

    /**
     * Appends prefix, the elements with separator between them, and postfix. The element count is
     * unlimited, so truncated is never written. Without a transform a CharSequence is appended as
     * it is, a Character as a char and anything else as its string.
     */
    public static <A extends Appendable> A joinTo(final Iterable elements, final A buffer, final CharSequence separator, final CharSequence prefix, final CharSequence postfix, final CharSequence truncated, final Function transform) {
        try {
            buffer.append(prefix);
            int count = 0;
            for (final Object element : elements) {
                if (++count > 1) {
                    buffer.append(separator);
                }
                if (transform != null) {
                    buffer.append((CharSequence) transform.apply(element));
                } else if (element == null || element instanceof CharSequence) {
                    buffer.append((CharSequence) element);
                } else if (element instanceof Character) {
                    buffer.append((Character) element);
                } else {
                    buffer.append(String.valueOf(element));
                }
            }
            buffer.append(postfix);
            return buffer;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The size of a collection, or 10 for any other Iterable. */
    public static int sizeOf(final Iterable elements) {
        return elements instanceof Collection ? ((Collection) elements).size() : 10;
    }
}
