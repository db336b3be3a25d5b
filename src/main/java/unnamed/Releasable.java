/*
 * Something held while a task runs and released when it ends.
 */
package unnamed;

public interface Releasable
{
    void release();
}
