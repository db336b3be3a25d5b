package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class IoDispatcherTest {
    @Test
    public void executeRunsTheTaskOnAnotherThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Thread caller = Thread.currentThread();
        IoDispatcher.INSTANCE.execute(() -> {
            if (Thread.currentThread() != caller) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void limitedParallelismRunsAtMostThatManyAtOnce() throws Exception {
        CoroutineDispatcherBase limited = UnlimitedIoDispatcher.INSTANCE.limitedParallelism(2);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(8);
        for (int i = 0; i < 8; i++) {
            limited.dispatch(EmptyContext.INSTANCE, () -> {
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(2, most.get());
    }
}
