/*
 * The value a PendingResultHolder refers to, which a successful result leaves in place.
 */
package unnamed;

public interface ResultValue
{
}
