// Stand-in for androidx.collection's MutableScatterSet: a metadata byte per slot, 8 per long
// (0x80 empty, 0xFE deleted, 0..0x7F hash bits of a full slot, 0xFF end sentinel).
package unnamed;

import java.util.Arrays;

public final class NodeHashSet {
    public Object[] elements;
    public long[] metadata;
    private int used;

    public NodeHashSet() { reset(7); }

    private void reset(int capacity) {
        elements = new Object[capacity];
        metadata = new long[(capacity + 15) >> 3];
        Arrays.fill(metadata, 0x8080808080808080L);
        put(capacity, 0xFF);
        used = 0;
    }

    private int ctrl(int i) { return (int) (metadata[i >> 3] >>> ((i & 7) << 3)) & 0xFF; }

    private void put(int i, long v) {
        int s = (i & 7) << 3;
        metadata[i >> 3] = metadata[i >> 3] & ~(0xFFL << s) | v << s;
    }

    private static int hash(Object o) {
        int h = o.hashCode() * 0xCC9E2D51;
        return h ^ h << 16;
    }

    // o's slot, or -1 - the first free slot on its probe path.
    private int find(Object o) {
        // Probing here steps one slot at a time from (h >>> 7) modulo the capacity;
        // androidx.collection's ScatterSet masks the hash with its capacity and scans 8 metadata
        // bytes per probe step.
        int n = elements.length, h = hash(o), i = (h >>> 7) % n, free = -1;
        for (int c; (c = ctrl(i)) != 0x80; i = (i + 1) % n) {
            if (c == (h & 0x7F) && o.equals(elements[i])) return i;
            if (c == 0xFE && free < 0) free = i;
        }
        return -1 - (free < 0 ? i : free);
    }

    public boolean add(Object o) {
        int i = find(o);
        if (i >= 0) return false;
        i = -1 - i;
        if (ctrl(i) == 0x80) {
            // Past 7/8 full, rehash: every probe path keeps an empty slot.
            if (used + 1 > elements.length * 7 / 8) {
                Object[] old = elements;
                reset(old.length * 2 + 1);
                for (Object e : old) if (e != null) add(e);
                return add(o);
            }
            used++;
        }
        elements[i] = o;
        put(i, hash(o) & 0x7F);
        return true;
    }

    public boolean contains(Object o) { return find(o) >= 0; }

    public boolean remove(Object o) {
        int i = find(o);
        if (i < 0) return false;
        elements[i] = null;
        put(i, 0xFE);
        return true;
    }

    public void clear() { reset(elements.length); }
}
