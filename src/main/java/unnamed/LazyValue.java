/*
 * A value made by its factory on the first get() and kept for every later one; the check is
 * repeated under the lock so two threads never both make it.
 */
package unnamed;

public final class LazyValue
{
    private final Provider factory;
    private volatile Object value;

    public LazyValue(final Provider factory) {
        this.factory = factory;
    }

    public Object get() {
        Object result = this.value;
        if (result == null) {
            synchronized (this) {
                result = this.value;
                if (result == null) {
                    result = this.factory.get();
                    this.value = result;
                }
            }
        }
        return result;
    }
}
