/*
 * The code a cancel handler runs, given the cause of the cancellation (null when there is none).
 */
package unnamed;

public interface Callback
{
    void invoke(Throwable cause);
}
