/*
 * String concatenation in the two forms that Kotlin string templates compile to.
 */
package unnamed;

public final class Strings
{
    public static String concat(final String a, final String b) {
        return a + b;
    }

    public static String concatWith(final StringBuilder sb, final String a, final String b) {
        return sb.append(a).append(b).toString();
    }
}
