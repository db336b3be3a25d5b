/*
 * A TLS protocol version by the name the JSSE uses for it.
 */
package unnamed;

public enum TlsVersionEntry
{
    TLS_1_3("TLSv1.3"),
    TLS_1_2("TLSv1.2"),
    TLS_1_1("TLSv1.1"),
    TLS_1_0("TLSv1");

    public final String name;

    TlsVersionEntry(final String name) {
        this.name = name;
    }
}
