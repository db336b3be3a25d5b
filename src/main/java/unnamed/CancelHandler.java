/*
 * A handler run when a job is cancelled; isTerminal tells whether it stays installed only until
 * the job completes.
 */
package unnamed;

public abstract class CancelHandler
{
    public abstract boolean isTerminal();

    public abstract void invoke(Throwable cause);
}
