/*
 * The context a task is dispatched in; dispatchers hand it on unchanged.
 */
package unnamed;

public interface DispatchContext
{
}
