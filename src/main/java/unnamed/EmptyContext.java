/*
 * The dispatch context that holds nothing.
 */
package unnamed;

public final class EmptyContext implements DispatchContext
{
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
