/*
 * A provider whose real provider arrives later. Until then delegate is UNINITIALIZED and get()
 * gives null; provide (DispatchRunnable kind 2) sets the delegate once and tells the handler.
 */
package unnamed;

public final class DeferredProvider implements Provider
{
    public static final Provider UNINITIALIZED = () -> null;
    public ProviderListener handler;
    public volatile Provider delegate = UNINITIALIZED;

    public DeferredProvider(final ProviderListener handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return this.delegate.get();
    }
}
