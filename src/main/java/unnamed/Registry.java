/*
 * Holds the global telemetry configuration, once the service has sent it; null until then.
 */
package unnamed;

public final class Registry
{
    private static final Registry INSTANCE = new Registry();

    public volatile ParcelableStatus status;

    public static Registry getInstance() {
        return INSTANCE;
    }
}
