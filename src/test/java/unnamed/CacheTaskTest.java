package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class CacheTaskTest {
    private final List<String> calls = new ArrayList<>();
    private final Manager manager = new Manager(new CacheEngine() {
        @Override
        public void update(int id, int value, boolean reply) throws IOException {
            record("update " + id + " " + value + " " + reply, id);
        }

        @Override
        public void release(int id, int value) throws IOException {
            record("release " + id + " " + value, id);
        }
    }, new Cache() {}) {
        @Override
        public void reportError(int connectionCode, int streamCode, IOException error) {
            calls.add("error " + connectionCode + " " + streamCode + " " + error.getMessage());
        }
    };

    private void record(String call, int id) throws IOException {
        calls.add(call);
        if (id < 0) {
            throw new IOException("down");
        }
    }

    @Test
    public void executePicksTheActionByMode() {
        assertEquals(-1, new CacheTask("ping", manager, 1, 2, 0).execute());
        assertEquals(-1, new CacheTask("release", manager, 3, 4, 2).execute());
        assertEquals(-1, new CacheTask("ping", manager, -1, 5, 0).execute());
        assertEquals(-1, new CacheTask("release", manager, -2, 6, 9).execute());
        assertEquals(List.of("update 1 2 true", "release 3 4", "update -1 5 true", "error 2 2 down", "release -2 6", "error 2 2 down"), calls);
        manager.pending.addAll(List.of(7, 0, 5));
        assertEquals(-1, new CacheTask("reset", manager, 0, 8, 1).execute());
        assertEquals(Set.of(7, 5), manager.pending);
        assertThrows(NullPointerException.class, () -> new CacheTask("reset", manager, 7, 0, 1).execute());
        assertEquals(Set.of(7, 5), manager.pending);
    }
}
