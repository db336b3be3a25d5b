/*
 * The part of a Manager that does the writing for its tasks; both calls fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface CacheEngine
{
    void update(int id, int value, boolean reply) throws IOException;

    void release(int id, int value) throws IOException;
}
