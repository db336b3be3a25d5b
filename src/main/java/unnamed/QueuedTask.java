/*
 * A named unit of queued work. execute runs it once and gives the delay in nanoseconds before it
 * should run again, or -1 to not run it again; a cancelable task may be dropped before it runs.
 */
package unnamed;

public abstract class QueuedTask
{
    public final String name;
    public final boolean cancelable;

    public QueuedTask(final String name, final boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long execute();
}
