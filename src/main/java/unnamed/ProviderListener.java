/*
 * Told once when a deferred provider receives its real provider.
 */
package unnamed;

public interface ProviderListener
{
    void onProvide(Provider provider);
}
