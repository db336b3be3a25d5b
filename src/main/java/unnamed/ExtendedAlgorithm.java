/*
 * The elliptic-curve and EdDSA signature algorithms by their COSE identifiers (IANA registry).
 */
package unnamed;

public enum ExtendedAlgorithm implements Algorithm
{
    ES256(-7),
    EDDSA(-8),
    ES384(-35),
    ES512(-36);

    public final int value;

    ExtendedAlgorithm(final int value) {
        this.value = value;
    }

    @Override
    public int coseValue() {
        return value;
    }
}
