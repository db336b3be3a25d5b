/*
 * The failure of a task that found no result; Failures.then turns it into a null result.
 */
package unnamed;

public final class AbsentResultException extends Exception
{
}
