/*
 * The callback that ResultHandler.postResult delivers a result to on the handler's looper.
 */
package unnamed;

public interface PendingResultCallback
{
}
