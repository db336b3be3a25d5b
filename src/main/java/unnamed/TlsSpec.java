/*
 * An immutable connection spec as ConnectionSpecBuilder.build makes it: the TLS and extensions
 * flags, and the cipher suite and TLS version names (null when not set).
 */
package unnamed;

public final class TlsSpec
{
    public final boolean tls;
    public final boolean supportsTlsExtensions;
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    public TlsSpec(final boolean tls, final boolean supportsTlsExtensions, final String[] cipherSuites, final String[] tlsVersions) {
        this.tls = tls;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
    }
}
