/*
 * QueuedTask whose execute chooses an action on the owning Manager by mode, then always returns -1.
 * Mode 0 calls engine.update, and any mode other than 0 or 1 calls engine.release, both with arg1
 * and arg2. An IOException from either is passed to reportError(2, 2, e) and not rethrown.
 */
package unnamed;

import java.io.IOException;

public final class CacheTask
extends QueuedTask {
    public final int mode;
    public final Manager owner;
    public final int arg1;
    public final int arg2;

    public CacheTask(String name, Manager owner, int arg1, int arg2, int mode) {
        super(name, true);
        this.mode = mode;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final long execute() {
        switch (this.mode) {
            case 0: {
                Manager manager = this.owner;
                try {
                    manager.engine.update(this.arg1, this.arg2, true);
                }
                catch (IOException iOException) {
                    manager.reportError(2, 2, iOException);
                }
                return -1L;
            }
            case 1: {
                Cache cache = this.owner.cache;
                cache.getClass();
                if (this.arg2 == 0) {
                    throw null;
                }
                Manager manager = this.owner;
                // pending is changed only while holding the manager's monitor, so removing arg1 is
                // serialized with other code that synchronizes on it.
                synchronized (manager) {
                    manager.pending.remove(this.arg1);
                }
                return -1L;
            }
            default: {
                Manager manager = this.owner;
                try {
                    manager.engine.release(this.arg1, this.arg2);
                }
                catch (IOException iOException) {
                    manager.reportError(2, 2, iOException);
                }
                return -1L;
            }
        }
    }
}
