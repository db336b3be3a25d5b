/*
 * The RSA signature algorithms by their COSE identifiers (IANA registry). RS1 is -65535; the
 * legacy value -262 is mapped to it by CoseAlgorithm.fromCose.
 */
package unnamed;

public enum StandardAlgorithm implements Algorithm
{
    RS256(-257),
    RS384(-258),
    RS512(-259),
    RS1(-65535),
    PS256(-37),
    PS384(-38),
    PS512(-39);

    public final int value;

    StandardAlgorithm(final int value) {
        this.value = value;
    }

    @Override
    public int coseValue() {
        return value;
    }
}
