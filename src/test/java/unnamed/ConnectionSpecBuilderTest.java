package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ConnectionSpecBuilderTest {
    @Test
    public void buildCarriesTheNames() {
        ConnectionSpecBuilder builder = new ConnectionSpecBuilder();
        builder.cipherSuites(new CipherSuiteEntry("TLS_AES_128_GCM_SHA256"), new CipherSuiteEntry("TLS_AES_256_GCM_SHA384"));
        builder.tlsVersions(TlsVersionEntry.TLS_1_3);
        TlsSpec spec = builder.build();
        assertTrue(spec.tls);
        assertArrayEquals(new String[] {"TLS_AES_128_GCM_SHA256", "TLS_AES_256_GCM_SHA384"}, spec.cipherSuites);
        assertArrayEquals(new String[] {"TLSv1.3"}, spec.tlsVersions);
    }

    @Test
    public void settersRejectCleartextAndEmptyLists() {
        ConnectionSpecBuilder cleartext = new ConnectionSpecBuilder(0);
        assertRejects("no cipher suites for cleartext connections", () -> cleartext.cipherSuites("TLS_AES_128_GCM_SHA256"));
        assertRejects("no cipher suites for cleartext connections", () -> cleartext.cipherSuites(new CipherSuiteEntry("TLS_AES_128_GCM_SHA256")));
        assertRejects("no TLS versions for cleartext connections", () -> cleartext.tlsVersions(TlsVersionEntry.TLS_1_3));
        assertRejects("no TLS versions for cleartext connections", () -> cleartext.tlsVersions("TLSv1.3"));
        ConnectionSpecBuilder tls = new ConnectionSpecBuilder();
        assertRejects("At least one cipher suite is required", () -> tls.cipherSuites(new CipherSuiteEntry[0]));
        assertRejects("At least one TLS version is required", () -> tls.tlsVersions(new String[0]));
    }

    private static void assertRejects(String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, call).getMessage());
    }
}
