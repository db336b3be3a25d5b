/*
 * The app-wide data store, when one has been set up; ServiceLocator captures it.
 */
package unnamed;

public final class Repository
{
    public static Repository instance;
}
