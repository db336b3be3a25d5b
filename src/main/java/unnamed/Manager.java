/*
 * Owns the engine and the cache its queued tasks work on, and the ids of the entries still
 * pending (a set, so ids are removed by value). A task hands an IOException to reportError with
 * the two error codes to fail with.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class Manager
{
    public final CacheEngine engine;
    public final Cache cache;
    public final Set<Integer> pending = new LinkedHashSet<>();

    public Manager(final CacheEngine engine, final Cache cache) {
        this.engine = engine;
        this.cache = cache;
    }

    public abstract void reportError(int connectionCode, int streamCode, IOException error);
}
