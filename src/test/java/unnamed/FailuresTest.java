package unnamed;

import static org.junit.Assert.*;

import android.view.View;
import android.view.WindowInsets;

import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FailuresTest {
    private final Map<ServiceKey, Provider> providers = new HashMap<>();
    private final RestrictedContainer container = new RestrictedContainer() {
        @Override
        public Provider getSetProvider(ServiceKey key) {
            return providers.get(key);
        }

        @Override
        public DeferredProvider getDeferredProvider(ServiceKey key) {
            return (DeferredProvider) providers.get(key);
        }

        @Override
        public Provider findProvider(ServiceKey key) {
            return providers.get(key);
        }
    };

    @Test
    public void insetsOfMask647BecomePadding() {
        WindowInsets platform = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), android.graphics.Insets.of(0, 40, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), android.graphics.Insets.of(0, 0, 0, 60))
                .setInsets(WindowInsets.Type.displayCutout(), android.graphics.Insets.of(12, 0, 0, 0))
                .setInsets(WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, 300))
                .build();
        View view = new View(RuntimeEnvironment.getApplication());
        WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(platform, view);
        assertSame(insets, new Failures(0).onApplyWindowInsets(view, insets));
        assertEquals(12, view.getPaddingLeft());
        assertEquals(40, view.getPaddingTop());
        assertEquals(60, view.getPaddingBottom());
    }

    @Test
    public void thenUnwrapsTheResult() {
        Failures failures = new Failures(0);
        assertEquals("value", failures.then(Tasks.forResult(new TaskResult("value"))));
        assertNull(failures.then(Tasks.forException(new AbsentResultException())));
        IOException failure = new IOException("down");
        assertSame(failure, assertThrows(IOException.class, () -> failures.then(Tasks.forException(failure))));
    }

    @Test
    public void serviceContainerLookupsResolveRegisteredProviders() {
        DeferredProvider broker = new DeferredProvider(new Failures(0));
        Set<String> entries = Set.of("entry");
        providers.put(ServiceKey.of(String.class), () -> "service");
        providers.put(ServiceKey.of(RegisteredEntry.class), () -> entries);
        providers.put(ServiceKey.of(Broker.class), broker);
        assertEquals("service", container.getService(String.class));
        assertEquals("service", container.getProvider(String.class).get());
        assertNull(container.getService(Integer.class));
        assertNull(container.getProvider(Integer.class));
        assertSame(entries, container.getSet(ServiceKey.of(RegisteredEntry.class)));
        assertSame(broker, container.getBrokerDeferred());
        assertNull(broker.get());
    }

    @Test
    public void createPicksTheServiceByKind() {
        Set<String> entries = Set.of("entry");
        providers.put(ServiceKey.of(RegisteredEntry.class), () -> entries);
        EntryPublisher publisher = (EntryPublisher) new Failures(6).create(container);
        assertSame(entries, publisher.entries);
        assertSame(EntryRegistry.instance, publisher.registry);
        assertSame(publisher.registry, ((EntryPublisher) new Failures(6).create(container)).registry);
        Object background = new Failures(9).create(container);
        assertTrue(background instanceof ScheduledExecutorService);
        assertSame(background, new Failures(9).create(container));
        assertNotSame(background, new Failures(10).create(container));
        assertSame(SingletonExecutor.INSTANCE, new Failures(12).create(container));
    }
}
