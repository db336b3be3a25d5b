/*
 * The client builder of the APIs whose clients need no options, selected by kind; kind 6 is the
 * SMS Retriever API's.
 */
package unnamed;

public final class DefaultConverter extends ResultConverter
{
    public final int kind;

    public DefaultConverter(final int kind) {
        this.kind = kind;
    }
}
