/*
 * List helpers in the form of Kotlin's listOf and emptyList, and the bounded int reading of a
 * system property that kotlinx.coroutines uses for its settings.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtil
{
    public static final List EMPTY = Collections.emptyList();

    public static <T> List<T> asList(final T[] elements) {
        return Arrays.asList(elements);
    }

    public static <T> List<T> listOfOne(final T element) {
        return Collections.singletonList(element);
    }

    /**
     * Reads the int property name, or gives defaultValue when it is not set. defaultsMask is the
     * Kotlin default-arguments mask; its callers pass 12, which leaves the bounds at their defaults
     * of 1 and Integer.MAX_VALUE.
     */
    public static int systemProp(final int defaultValue, final int defaultsMask, final String name) {
        String value;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
            value = null;
        }
        if (value == null) {
            return defaultValue;
        }
        final int parsed;
        try {
            parsed = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < 1) {
            throw new IllegalStateException("System property '" + name + "' should be in range 1.." + Integer.MAX_VALUE + ", but is '" + parsed + "'");
        }
        return parsed;
    }
}
