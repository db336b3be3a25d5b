/*
 * The app-wide session, made by ServiceLocator when none exists yet.
 */
package unnamed;

public final class Session
{
    public static Session instance;
}
