/*
 * Thrown by CoseAlgorithm.fromCose for a COSE value that no known algorithm has.
 */
package unnamed;

public class CoseAlgorithmException extends Exception
{
    public CoseAlgorithmException(final String message) {
        super(message);
    }
}
