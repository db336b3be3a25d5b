package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LibraryPartsTest {
    @Test
    public void scopedSetComparesByValue() {
        assertEquals(62197, ScopedSet.EMPTY.hashCode());
        assertEquals(ScopedSet.EMPTY, new ScopedSet(new HashSet(), null));
        assertNotEquals(ScopedSet.EMPTY, new ScopedSet(Set.of("a"), null));
        assertNotEquals(ScopedSet.EMPTY, new ScopedSet(Set.of(), new SharedUtils()));
    }

    @Test
    public void onceCancelHandlerRunsTheCallbackOnce() {
        List<Throwable> causes = new ArrayList<>();
        OnceCancelHandler handler = new OnceCancelHandler(causes::add);
        Throwable first = new RuntimeException("first");
        handler.invoke(first);
        handler.invoke(new RuntimeException("second"));
        assertEquals(List.of(first), causes);
    }

    @Test
    public void trimMarginDropsOnlyBlankFirstAndLastLines() {
        assertEquals("a\n  b", MarginTextKt.trimMargin("\n  |a\n  b\n"));
        assertEquals("x\n \t\ny", MarginTextKt.trimMargin("|x\n \t\n\t|y"));
        assertEquals("a", MarginTextKt.trimMargin("   \r\n |a\r  "));
        assertEquals("", MarginTextKt.trimMargin(" "));
        assertEquals("b|", MarginTextKt.trimMargin("b|\n"));
    }

    @Test
    public void resourceHandleClosesItsSourceQuietly() {
        AtomicInteger closes = new AtomicInteger();
        new ResourceHandle() {
            public long getSize() {
                return 0;
            }

            public ContentType getMediaType() {
                return null;
            }

            public DataSource getSource() {
                return () -> {
                    closes.incrementAndGet();
                    throw new IOException("closed");
                };
            }
        }.close();
        assertEquals(1, closes.get());
        assertFalse(new NonRetryableErrorHandler().isRetryable(new IOException()));
    }

    @Test
    public void serviceLocatorMakesTheSessionOnce() {
        Repository repository = new Repository();
        Repository.instance = repository;
        Session.instance = null;
        assertSame(repository, new ServiceLocator().store);
        Session session = Session.instance;
        assertNotNull(session);
        new ServiceLocator();
        assertSame(session, Session.instance);
    }
}
