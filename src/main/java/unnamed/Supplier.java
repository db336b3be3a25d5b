/*
 * A source of one value, read again on every get(). SubscriptionPanel reads the current
 * AccessSnapshot and the "access active" Boolean through it.
 */
package unnamed;

public interface Supplier
{
    Object get();
}
