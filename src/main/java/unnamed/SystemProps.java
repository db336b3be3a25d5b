/*
 * Figures of the running system that the dispatchers size themselves by.
 */
package unnamed;

public final class SystemProps
{
    public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
}
