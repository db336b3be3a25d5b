/*
 * Unchecked error about a fragment's state, thrown by Failures.throwFragmentError.
 */
package unnamed;

public final class FragmentException extends RuntimeException
{
    public FragmentException(final String message) {
        super(message);
    }
}
