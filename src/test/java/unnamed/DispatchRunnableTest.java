package unnamed;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.os.Process;
import android.os.StrictMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    @Test
    public void kind0ReleasesAfterTheTaskEvenWhenItFails() {
        List<String> calls = new ArrayList<>();
        Releasable release = () -> calls.add("release");
        new DispatchRunnable(release, (Runnable) () -> calls.add("run"), 0).run();
        assertThrows(IllegalStateException.class, () -> new DispatchRunnable(release, (Runnable) () -> {
            throw new IllegalStateException();
        }, 0).run());
        assertEquals(List.of("run", "release", "release"), calls);
    }

    @Test
    public void deferredProviderProvidesOnce() {
        List<Provider> told = new ArrayList<>();
        DeferredProvider deferred = new DeferredProvider(told::add);
        assertNull(deferred.get());
        Provider provider = () -> "value";
        new DispatchRunnable(deferred, provider, 2).run();
        assertEquals("value", deferred.get());
        assertEquals(List.of(provider), told);
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> new DispatchRunnable(deferred, (Provider) () -> "other", 2).run());
        assertEquals("provide() can be called only once.", e.getMessage());
        assertEquals("value", deferred.get());
    }

    @Test
    public void deferredSetQueuesUntilResolved() {
        DeferredSet set = new DeferredSet();
        Provider first = () -> "first";
        new DispatchRunnable(set, first, 3).run();
        assertEquals(Set.of(first), set.pending);
        set.values = new HashSet();
        new DispatchRunnable(set, (Provider) () -> "second", 3).run();
        assertEquals(Set.of("second"), set.values);
        assertEquals(Set.of(first), set.pending);
    }

    @Test
    public void kind4ConfiguresTheThreadBeforeRunning() {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build();
        int[] priority = new int[1];
        new DispatchRunnable(new ThreadConfig(10, policy), (Runnable) () -> priority[0] = Process.getThreadPriority(Process.myTid()), 4).run();
        assertEquals(10, priority[0]);
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString());
    }

    @Test
    public void kind5CompletesTheFutureOnce() throws Exception {
        ValueFuture future = new ValueFuture();
        CompletableFuture<Object> waiting = CompletableFuture.supplyAsync(() -> {
            try {
                return future.waiter.get();
            } catch (Exception e) {
                return e;
            }
        });
        new DispatchRunnable((Callable) () -> "value", future, 5).run();
        new DispatchRunnable((Callable) () -> "late", future, 5).run();
        assertEquals("value", waiting.get(10, TimeUnit.SECONDS));
        ValueFuture empty = new ValueFuture();
        new DispatchRunnable((Callable) () -> null, empty, 5).run();
        assertSame(Futures.NULL_VALUE, empty.waiter.value);
        ValueFuture failed = new ValueFuture();
        IOException failure = new IOException("down");
        new DispatchRunnable((Callable) () -> {
            throw failure;
        }, failed, 5).run();
        assertSame(failure, assertThrows(ExecutionException.class, failed.waiter::get).getCause());
    }

    @Test
    public void kind6HandsOverTheTypeface() {
        Typeface[] loaded = new Typeface[1];
        new DispatchRunnable((FontRequestCallback) typeface -> loaded[0] = typeface, Typeface.DEFAULT_BOLD, 6).run();
        assertSame(Typeface.DEFAULT_BOLD, loaded[0]);
    }
}
