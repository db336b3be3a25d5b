package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class IntObjectMapTest {
    @Test
    public void putKeepsKeysSortedAndCloneIsApart() throws Exception {
        IntObjectMap map = new IntObjectMap();
        map.put(5, "e");
        map.put(1, "a");
        map.put(3, "c");
        map.put(3, "C");
        assertEquals("{1=a, 3=C, 5=e}", map.toString());
        IntObjectMap copy = (IntObjectMap) map.clone();
        copy.put(2, "b");
        assertEquals("{1=a, 3=C, 5=e}", map.toString());
        assertEquals("{1=a, 2=b, 3=C, 5=e}", copy.toString());
    }

    @Test
    public void deletedSlotIsRefilledAndArraysGrow() {
        IntObjectMap map = new IntObjectMap();
        assertEquals(13, map.keys.length);
        map.put(10, "x");
        map.put(20, "y");
        map.values[0] = IntObjectMap.DELETED;
        map.put(4, "z");
        assertEquals("{4=z, 20=y}", map.toString());
        for (int key = 30; key < 42; key++) {
            map.put(key, key);
        }
        assertEquals(14, map.size);
        assertEquals(29, map.keys.length);
        assertEquals(41, map.keys[13]);
    }
}
