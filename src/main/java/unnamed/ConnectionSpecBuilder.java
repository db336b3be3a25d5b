/*
 * Holds the options for a connection spec (a TLS flag, cipher suite names, TLS version names and
 * an extensions flag), which build turns into a TlsSpec. The setters accept either entry objects,
 * which are mapped to their names, or raw strings. Both kinds reject calls when tls is false or
 * when no value is given. forStatus reuses the same class as a display card: it maps a status
 * string to a title and detail, which are held in the two untyped fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

// Also reused for status cards: the two string fields then hold title and detail text.
public final class ConnectionSpecBuilder {
    public boolean tls;
    public Object cipherSuites;
    public Serializable tlsVersions;
    public boolean supportsTlsExtensions;

    /**
     * Stores title in cipherSuites and detail in tlsVersions as plain strings, so on a builder
     * made here these fields hold String values, not arrays.
     */
    public ConnectionSpecBuilder(String title, String detail, boolean tls, boolean supportsTlsExtensions) {
        this.cipherSuites = title;
        this.tlsVersions = detail;
        this.tls = tls;
        this.supportsTlsExtensions = supportsTlsExtensions;
    }

    public final TlsSpec build() {
        // Casts both untyped fields to String[]. Null passes the cast, so a no-argument builder on
        // which no setter was called hands nulls to TlsSpec.
        return new TlsSpec(this.tls, this.supportsTlsExtensions, (String[]) this.cipherSuites, (String[]) this.tlsVersions);
    }

    /**
     * Matching is a case-sensitive substring search in a fixed order, and the first hit wins.
     * Broader keys therefore sit below the narrower ones that contain them: "WORKSPACE RESULT
     * READY" hits its own branch before the generic "READY" check, and "AUTO CHAT RETRYING" is
     * caught before "RETRY". The third constructor argument is true only for the thinking branch,
     * and the fourth only for the paused and draft branches.
     */
    public static ConnectionSpecBuilder forStatus(final String status) {
        if (status.contains("AUTO CHAT RETRYING")) {
            return new ConnectionSpecBuilder("Auto chat will retry", "The reply service did not finish. Watching this conversation and retrying automatically.", false, false);
        }
        if (status.contains("AUTO CHAT SENDING")) {
            return new ConnectionSpecBuilder("Sending your reply", "Auto chat is active for this conversation. Stop cancels pending replies.", false, false);
        }
        if (status.contains("AUTO CHAT REPLY SENT")) {
            return new ConnectionSpecBuilder("Reply sent", "Auto chat will reply to the next incoming message in this conversation.", false, false);
        }
        if (status.contains("AUTO CHAT PAUSED")) {
            return new ConnectionSpecBuilder("Auto chat paused", "Review any draft left in the chat. Tap Auto chat to enable sending again.", false, true);
        }
        if (status.contains("NO SAFE CONVERSATION ID")) {
            return new ConnectionSpecBuilder("Use Chat for this conversation", "Auto chat needs a readable conversation identity before it can send.", false, false);
        }
        if (status.contains("AUTO CHAT ON")) {
            return new ConnectionSpecBuilder("Auto chat is live", "Replies send automatically in this conversation. Stop pauses sending.", false, false);
        }
        if (status.contains("WORKSPACE RESULT READY")) {
            return new ConnectionSpecBuilder("Ready to explore", "Your result is in Explore & plan. Review the sources and booking details.", false, false);
        }
        if (status.contains("AI THINKING") || status.contains("AI ANALYZING")) {
            return new ConnectionSpecBuilder("Thinking with you", "Reading the context and shaping your next message.", true, false);
        }
        if (status.contains("WAITING FOR YOU TO SEND") || status.contains("DRAFT KEPT")) {
            return new ConnectionSpecBuilder("Your draft is ready", "Review the message in the chat. You choose when to send.", false, true);
        }
        if (status.contains("FOLLOW UP AVAILABLE") || status.contains("ALREADY REPLIED")) {
            return new ConnectionSpecBuilder("Keep the conversation going", "Tap Follow up to draft another message.", false, false);
        }
        if (status.contains("WAITING FOR NEW")) {
            return new ConnectionSpecBuilder("Keeping an eye on this chat", "One draft per conversation update. Follow up asks for another.", false, false);
        }
        if (status.contains("STOPPED")) {
            return new ConnectionSpecBuilder("Paused", "Tap Chat when you are ready. Auto works in Hinge.", false, false);
        }
        if (status.contains("CHAT MODE ON") || status.contains("AUTO CHAT ON")) {
            return new ConnectionSpecBuilder("Chat assistant is live", "Watching for incoming messages. Follow up runs only when you ask.", false, false);
        }
        if (status.contains("READING CONVERSATION")) {
            return new ConnectionSpecBuilder("Reading this conversation", "Chat drafts one reply. Auto chat replies and sends when enabled.", false, false);
        }
        if (status.contains("READY")) {
            return new ConnectionSpecBuilder("Ready to help", "Open a supported chat, or tap Explore & plan.", false, false);
        }
        if (status.contains("OPEN") || status.contains("RETURN TO")) {
            return new ConnectionSpecBuilder("Open your conversation", "Use Signal, Hinge, WhatsApp, Telegram, Instagram, Messenger or TikTok conversations.", false, false);
        }
        if (status.contains("ACCESS") || status.contains("VERIFY")) {
            return new ConnectionSpecBuilder("Let\u2019s verify your access", "Open A1 assistant to refresh your Corvina access.", false, false);
        }
        if (status.contains("ERROR") || status.contains("UNAVAILABLE") || status.contains("RETRY") || status.contains("NO REPLY")) {
            return new ConnectionSpecBuilder("Let\u2019s try that again", "Tap Chat to retry. Your existing draft stays safe.", false, false);
        }
        if (status.contains("CHANGED")) {
            return new ConnectionSpecBuilder("Conversation changed", "The previous reply was discarded. Reading this chat next.", false, false);
        }
        if (status.contains("NO READABLE")) {
            return new ConnectionSpecBuilder("I need a little context", "Keep the recent text messages visible in this conversation.", false, false);
        }
        // When no key matched, the status itself becomes the title after Unicode other-symbol
        // characters (category So) are removed and the result is trimmed, so "✔ Listening " yields
        // "Listening".
        return new ConnectionSpecBuilder(status.replaceAll("[\\p{So}]", "").trim(), "Assistant is active. Stop pauses the current mode.", false, false);
    }

    /**
     * Maps each entry to its name, copies the result and hands it to the String overload, which
     * does the emptiness check and stores a clone. Two entries yield a two-name array, and zero
     * entries end in the "At least one cipher suite is required" report.
     */
    public final void cipherSuites(final CipherSuiteEntry... cipherSuites) {
        if (this.tls) {
            final ArrayList list = new ArrayList<>(cipherSuites.length);
            for (final CipherSuiteEntry cipherSuite : cipherSuites) {
                list.add(cipherSuite.name);
            }
            final String[] array = (String[]) list.toArray(new String[0]);
            this.cipherSuites(Arrays.copyOf(array, array.length));
            return;
        }
        // Cleartext builders (tls false) refuse cipher suites; the String overload repeats this
        // check for direct callers.
        Failures.throwIllegalArgument("no cipher suites for cleartext connections");
    }

    public final void cipherSuites(final String... array) {
        if (!this.tls) {
            Failures.throwIllegalArgument("no cipher suites for cleartext connections");
            return;
        }
        if (array.length == 0) {
            Failures.throwIllegalArgument("At least one cipher suite is required");
            return;
        }
        // Stores a clone, so later changes to the caller's array do not reach the builder.
        this.cipherSuites = array.clone();
    }

    /**
     * Follows the same path as the cipher-suite setter: names are collected here, then validated
     * and cloned by the String overload below.
     */
    public final void tlsVersions(final TlsVersionEntry... tlsVersions) {
        if (this.tls) {
            final ArrayList list = new ArrayList<>(tlsVersions.length);
            for (final TlsVersionEntry tlsVersion : tlsVersions) {
                list.add(tlsVersion.name);
            }
            final String[] array = (String[]) list.toArray(new String[0]);
            this.tlsVersions(Arrays.copyOf(array, array.length));
            return;
        }
        Failures.throwIllegalArgument("no TLS versions for cleartext connections");
    }

    public final void tlsVersions(final String... array) {
        if (!this.tls) {
            Failures.throwIllegalArgument("no TLS versions for cleartext connections");
            return;
        }
        if (array.length == 0) {
            Failures.throwIllegalArgument("At least one TLS version is required");
            return;
        }
        this.tlsVersions = array.clone();
    }

    /**
     * Starts as a TLS builder with no suites or versions set; both setters accept values only
     * while tls is true.
     */
    public ConnectionSpecBuilder() {
        this.tls = true;
    }

    /**
     * Leaves tls false and both fields null, giving a cleartext builder whose suite and version
     * setters report an error unless tls is set first.
     */
    public ConnectionSpecBuilder(int i) {}
}
