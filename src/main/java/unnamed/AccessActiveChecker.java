/*
 * Answers whether access is active: kind 1 reads the stored access snapshot on
 * every get() and gives Boolean true when it is active and not yet expired.
 */
package unnamed;

import android.content.Context;

import java.util.function.Supplier;

public final class AccessActiveChecker implements Supplier
{
    public final Context context;
    public final int kind;

    public AccessActiveChecker(Context context, int kind)
    {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object get()
    {
        return new AccessSnapshot(AccessStore.read(this.context)).isActive();
    }
}
