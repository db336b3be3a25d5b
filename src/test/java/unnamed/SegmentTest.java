/*
 * Checks Segment.writeTo, which moves bytes from the source's unread range to the end of a sink,
 * shifting the sink's data to the start first when the bytes would not fit after its limit, and
 * refusing sinks it may not modify.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SegmentTest {
    @Test
    public void writeToCompactsTheSinkThenAppends() {
        Segment source = new Segment();
        source.limit = 1000;
        source.data[0] = 7;
        source.data[999] = 9;
        Segment sink = new Segment();
        // The sink holds 5000 bytes at 3000..8000; appending 1000 would end at 9000, past the
        // array, so its bytes shift to 0 first and the new ones land at 5000..5999.
        sink.pos = 3000;
        sink.limit = 8000;
        sink.data[3000] = 5;
        source.writeTo(sink, 1000);
        assertEquals(0, sink.pos);
        assertEquals(6000, sink.limit);
        assertEquals(5, sink.data[0]);
        assertEquals(7, sink.data[5000]);
        assertEquals(9, sink.data[5999]);
        assertEquals(1000, source.pos);
    }

    @Test
    public void writeToGuards() {
        Segment source = new Segment();
        source.limit = 1000;
        Segment shared = new Segment();
        shared.pos = 3000;
        shared.limit = 8000;
        // Once a shared copy exists the sink may no longer be modified, so writeTo refuses it.
        shared.sharedCopy();
        assertThrows(IllegalArgumentException.class, () -> source.writeTo(shared, 1000));
        Segment full = new Segment();
        // 7900 held bytes plus 1000 do not fit even after compaction; writeTo throws and leaves
        // the sink's limit untouched.
        full.pos = 100;
        full.limit = 8000;
        assertThrows(IllegalArgumentException.class, () -> source.writeTo(full, 1000));
        assertEquals(8000, full.limit);
        // A segment built with owner false cannot be written to.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> source.writeTo(new Segment(new byte[8192], 0, 0, false), 10));
        assertEquals("only owner can write", e.getMessage());
    }
}
