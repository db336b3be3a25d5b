/*
 * Maps int keys to objects using two parallel arrays kept sorted by key, so put locates slots by
 * binary search over the first size entries. A slot whose value is the shared DELETED marker can
 * be refilled in place. clone copies both arrays, and toString prints the first size entries.
 */
package unnamed;

import java.util.Arrays;

public final class IntObjectMap implements Cloneable {
  /** The marker that a removed slot holds; compared by identity only. */
  public static final Object DELETED = new Object();

  public int size;
  public int[] keys;
  public Object[] values;

  /** Creates an empty map. */
  public IntObjectMap() {
    // Tries exponents 4, 5 and 6; (1 << 6) - 12 = 52 is the first value of at least 40, and 52 / 4
    // gives 13 initial slots.
    int initialCapacity = 4;
    while(true) {
      if (initialCapacity >= 32) {
        initialCapacity = 40;
        break;
      }
      int candidate = (1 << initialCapacity) - 12;
      if (40 <= candidate) {
        initialCapacity = candidate;
        break;
      }
      initialCapacity++;
    }
    initialCapacity /= 4;

    keys = new int[initialCapacity];
    values = new Object[initialCapacity];
  }

  /** Inserts a key/value pair into this map. */
  public final void put(int key, Object value) {
    final int i = SharedUtils.binarySearchInts(size, key, keys);
    // An existing key is overwritten in place, and size stays unchanged.
    if (i >= 0) {
      values[i] = value;
      return;
    }

    int lo = ~i;
    // A DELETED value at the insertion point is overwritten without shifting anything, and size
    // stays the same.
    if (lo < size && values[lo] == DELETED) {
      keys[lo] = key;
      values[lo] = value;
      return;
    }

    if(size >= keys.length) {
      // Growth example: at size 13, n = 56; the first (1 << i) - 12 of at least 56 is 116, at i =
      // 7, giving 29 slots.
      int n = (size + 1) * 4;
      for(int exponent = 4; exponent < 32; exponent++) {
        int candidate = (1 << exponent) - 12;
        if(n <= candidate) {
          n = candidate;
          break;
        }
      }
      n /= 4;
      keys = Arrays.copyOf(keys, n);
      values = Arrays.copyOf(values, n);
    }

    // Opens slot lo by moving the entries from lo onward up one place, which keeps the keys
    // sorted.
    if(size - lo != 0) {
      ArrayUtils.copyInto(keys, lo+1, keys, lo, size);
      ArrayUtils.copyInto(values, lo+1, values, lo, size);
    }

    keys[lo] = key;
    values[lo] = value;
    size++;
  }

  public final Object valueAt(int index) {
    if(index >= values.length) {
      throw new ArrayIndexOutOfBoundsException();
    }
    return values[index];
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    IntObjectMap map = (IntObjectMap) super.clone();
    // The arrays are cloned so that puts on the copy never write into the original's arrays; the
    // values themselves are shared.
    map.keys = keys.clone();
    map.values = values.clone();
    return map;
  }

  @Override
  public final String toString() {
    if(size <= 0) {
      return "{}";
    }
    StringBuilder buffer = new StringBuilder(28 * size);
    buffer.append('{');
    for(int i = 0; i < size; i++) {
      if(i > 0) {
        buffer.append(", ");
      }
      buffer.append(keys[i]).append('=');
      Object value = valueAt(i);
      // A map that contains itself prints a placeholder instead of recursing without end.
      if(value != this) {
        buffer.append(value);
      } else {
        buffer.append("(this Map)");
      }
    }
    buffer.append('}');
    return buffer.toString();
  }
}
