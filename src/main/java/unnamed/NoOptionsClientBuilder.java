/*
 * The client builder of the APIs whose clients need no options, selected by kind; kind 6 is the
 * SMS Retriever API's.
 */
package unnamed;

public final class NoOptionsClientBuilder extends ClientBuilder
{
    public final int kind;

    public NoOptionsClientBuilder(final int kind) {
        this.kind = kind;
    }
}
