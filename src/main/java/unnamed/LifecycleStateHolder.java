/*
 * A static that BaseActivity2.onCreate reads before injecting lifecycle reporting.
 */
package unnamed;

public final class LifecycleStateHolder
{
    public static int token;
}
