/*
 * Holds static helpers that each build and throw one exception, so callers can fail in a single
 * call. It also has a kind-switched instance that serves as an insets listener, a task
 * continuation, an empty provider listener and a service factory. The helpers never return
 * normally; their void return type lets callers follow them with a plain return. create picks a
 * service by kind, and then unwraps a successful task's result.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.IOException;
import java.util.Set;

public final class Failures implements InsetsListener, Continuation, ProviderListener, ServiceFactory {
    public final int kind;

    public Failures(int kind) {
        this.kind = kind;
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    /**
     * IOException is checked, so sneakyThrow throws it without declaring it. The RuntimeException
     * that sneakyThrow is declared to return is never produced.
     */
    public static void throwIOException(String str) {
        throw sneakyThrow(new IOException(str));
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwFragmentError(Object obj, Object suffix) {
        throw new FragmentException("Fragment " + obj + suffix);
    }

    /**
     * Builds the message by appending prefix, number, value and code with no separators.
     */
    public static void throwIllegalArgumentFormatted(String prefix, int number, Object value, int code) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(number).append(value).append(code).toString());
    }

    public static void throwIllegalArgumentWithValue(Object obj) {
        throw new IllegalArgumentException(obj.toString());
    }

    public static void throwIllegalArgumentLong(String str, long value) {
        throw new IllegalArgumentException(new StringBuilder(str).append(value).toString());
    }

    public static void throwIllegalArgumentQuoted(Object obj, String str) {
        // Appends obj after str and closes with a double quote; any opening quote must already be
        // in str.
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append('\"').toString());
    }

    public static void throwStateWithValues(Object obj, Object suffix, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(suffix).toString());
    }

    public static void throwIllegalStateMessage(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIllegalStateWithValue(Object obj, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwStateWithMessage(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * Ignores the provided value.
     */
    @Override
    public void onProvide(Provider provider) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Applies the insets for type mask 647 as the view's padding and returns the same insets
        // object.
        Insets insets = windowInsetsCompat.mImpl.getInsets(647);
        insets.getClass();
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsetsCompat;
    }

    @Override
    public Object create(RestrictedContainer container) {
        switch (this.kind) {
            // Kind 6 builds an EntryPublisher from the registered entry set and a process-wide
            // EntryRegistry created lazily. The second null check inside the lock keeps two
            // threads from both creating a registry.
            case 6:
                Set set = container.getSet(ServiceKey.of(RegisteredEntry.class));
                EntryRegistry registry = EntryRegistry.instance;
                if (registry == null) {
                    synchronized (EntryRegistry.class) {
                        registry = EntryRegistry.instance;
                        if (registry == null) {
                            registry = new EntryRegistry(0);
                            EntryRegistry.instance = registry;
                        }
                    }
                }
                return new EntryPublisher(set, registry);
            case 9:
                // Kinds 9, 10 and 11 return executors held by the registrar's lazy values; any
                // kind not listed delegates to FirebaseInstallationsRegistrar.
                return ExecutorsRegistrar.a.get();
            case 10:
                return ExecutorsRegistrar.c.get();
            case 11:
                return ExecutorsRegistrar.b.get();
            case 12:
                return SingletonExecutor.INSTANCE;
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    @Override
    public Object then(Task task) {
        // A failed task whose exception is an AbsentResultException yields null; other failures
        // are rethrown unchanged without being wrapped.
        if (task.isSuccessful()) {
            TaskResult result = (TaskResult) task.getResult();
            return result.value;
        } else {
            Exception cause = task.getException();
            if (cause instanceof AbsentResultException) {
                return null;
            } else {
                throw sneakyThrow(cause);
            }
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
