/*
 * A TLS cipher suite by its standard name, such as "TLS_AES_128_GCM_SHA256".
 */
package unnamed;

public final class CipherSuiteEntry
{
    public final String name;

    public CipherSuiteEntry(final String name) {
        this.name = name;
    }
}
