// Stand-in for androidx.collection's ObjectIntMap: find gives the key's slot in values, or -1.
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class KeyIndex {
    public int[] values = new int[8];
    private final HashMap<Object, Integer> slots = new HashMap<>();

    public int find(Object key) {
        Integer slot = slots.get(key);
        return slot == null ? -1 : slot;
    }

    public void put(Object key, int value) {
        int slot = slots.computeIfAbsent(key, k -> slots.size());
        if (slot >= values.length) values = Arrays.copyOf(values, slot * 2);
        values[slot] = value;
    }
}
