/*
 * Access-ordered map: iteration starts at the least recently accessed entry.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LruCache {
    public final LinkedHashMap cache = new LinkedHashMap(0, 0.75f, true);
}
