/*
 * Flat table of records, three longs each: two words that each pack an int pair into high and low
 * halves, then a meta word with id, parent id, child span and flags. insert appends a record and
 * links it to its parent by widening the parent's span. setFlag, visit and shiftFrom find records
 * by id; shiftFrom walks descendants using cache as its stack. chunkAt and indexOf read the same
 * data and cache fields as a ChunkTable, Chunk or KeyIndex, so an instance works only with the
 * methods matching what its fields hold.
 */
package unnamed;

import java.util.Arrays;

public final class RecordTable {
    public int size;
    public Object data;
    public Object cache;

    /**
     * Bit 0x20 of defaults replaces layerKey with -1, so the record is linked to no parent.
     * parentCoord is always -1, meaning the parent search starts at the previous record.
     */
    public static void insertDefault(RecordTable table, int level, int src, int srcKey, int dst, int dstKey, int layerKey, boolean isHead, boolean dashed, boolean isAlwaysActive, int defaults) {
        table.insert(level, src, srcKey, dst, dstKey, (defaults & 0x20) != 0 ? -1 : layerKey, isHead, dashed, isAlwaysActive, -1);
    }

    /**
     * Index is checked against size. The cached chunk is reused when index lies in [start, start +
     * length); otherwise slotFor locates a chunk, which then becomes the cache.
     */
    public Chunk chunkAt(int index) {
        if (index < 0 || index >= size) {
            Errors.fail(Texts.builder(index, "Index ", ", size ").append(size).toString());
        }
        Chunk chunk = (Chunk) cache;
        if (chunk == null || index < chunk.start || chunk.start + chunk.length <= index) {
            ChunkTable table = (ChunkTable) data;
            int slot = TableInfoReader.slotFor(index, table);
            chunk = (Chunk) table.entries[slot];
            cache = chunk;
        }
        return chunk;
    }

    /**
     * Returns -1 when find reports a negative slot, otherwise the value stored at that slot.
     */
    public int indexOf(Object key) {
        KeyIndex map = (KeyIndex) data;
        int idx = map.find(key);
        return idx >= 0 ? map.values[idx] : -1;
    }

    public void insert(int level, int src, int srcKey, int dst, int dstKey, int layerKey, boolean isHead, boolean dashed, boolean isAlwaysActive, int parentCoord) {
        long[] arr = (long[]) data;
        int sz = size;
        // size counts longs, not records, and grows by 3 on each insert.
        size += 3;
        // Capacity at least doubles once size reaches the array length, and cache grows to the
        // same length so shiftFrom's stack fits. For example, length 6 with sz 3 gives size 6, and
        // since 6 <= 6 both arrays grow to 12.
        if (arr.length <= size) {
            int newSize = Math.max(arr.length * 2, size);
            data = Arrays.copyOf(arr, newSize);
            cache = Arrays.copyOf((long[]) cache, newSize);
        }
        arr = (long[]) data;
        // The mask stops a negative low value from sign-extending over the high half.
        arr[sz] = ((long) src << 32) | ((long) srcKey & 0xFFFFFFFFL);
        arr[sz + 1] = ((long) dst << 32) | ((long) dstKey & 0xFFFFFFFFL);
        // Meta word: bits 0-24 id, 25-49 parent id, 50-59 child span, 60-63 flags.
        long packed = ((isAlwaysActive ? 1L : 0L) << 63)
                | ((dashed ? 1L : 0L) << 62)
                | ((isHead ? 1L : 0L) << 61);
        // Bit 60 is set on every new record, and the span starts at 0.
        packed |= 0x1000000000000000L;
        int chunkMask = 0x01FFFFFF;
        packed |= (((long) Math.min(0, 1023) & 1023) << 50);
        // layerKey, masked to 25 bits, becomes the parent id; level becomes the record's own id.
        packed |= ((long) (layerKey & chunkMask) << 25);
        packed |= (long) (level & chunkMask);
        arr[sz + 2] = packed;

        // A negative layerKey means no parent, so no span is updated.
        if (layerKey >= 0) {
            int end = parentCoord;
            if (end == -1) end = sz - 3;
            int startIdx = end;
            // Walk back to the parent record and store how many records follow it.
            while (startIdx >= 0) {
                long meta = arr[startIdx + 2];
                if (((int) meta & chunkMask) == (layerKey & chunkMask)) {
                    // The span counts the records after the parent up to and including the new
                    // one. For example, a parent at 0 and a new record at sz 9 give (9 - 0) / 3 =
                    // 3.
                    int span = (sz - startIdx) / 3;
                    // The mask clears only bits 50 to 59, keeping the flags and both ids; the span
                    // is capped at 1023.
                    arr[startIdx + 2] = meta & 0xF003FFFFFFFFFFFFL | (((long) Math.min(span, 1023) & 1023) << 50);
                    break;
                }
                startIdx -= 3;
            }
        }
    }

    /**
     * The first record whose id matches gets bits 60 and 63 set or cleared together, leaving bits
     * 61 and 62 untouched. No match leaves the table unchanged.
     */
    public void setFlag(int level, boolean enabled) {
        int id = level & 0x1FFFFFF;
        long[] arr = (long[]) data;
        int sz = size;
        int i = 0;
        while (i < arr.length - 2 && i < sz) {
            long meta = arr[i + 2];
            if (((int) meta & 0x1FFFFFF) == id) {
                arr[i + 2] = (meta & 0x6FFFFFFFFFFFFFFFL)
                        | ((long) (enabled ? 1 : 0) << 60)
                        | ((long) (enabled ? 1 : 0) << 63);
                return;
            }
            i += 3;
        }
    }

    /**
     * root uses the meta layout: the id in the low 25 bits, the start index in bits 25 to 49, and
     * the span in bits 50 to 59. A span of 1023 means scanning to size. Children are records whose
     * parent id equals the popped id; each gets dy added to its high halves and dx to its low
     * halves.
     */
    public void shiftFrom(long root, int dy, int dx) {
        long[] table = (long[]) data;
        long[] stack = (long[]) cache;
        int sp = 0;
        stack[sp++] = root;
        // Depth-first walk over the children of each pushed record, offsetting their coordinates.
        while (sp > 0) {
            long packed = stack[--sp];
            int id = (int) packed & 0x01FFFFFF;
            int start = (int) ((packed >> 25) & 0x01FFFFFF);
            int remaining = (int) ((packed >> 50) & 0x03FF);
            int end = remaining == 1023 ? size : start + remaining * 3;
            // A negative start ends the whole walk, not just this entry.
            if (start < 0) break;
            int i = start;
            while (i < table.length - 2 && i < end) {
                long meta = table[i + 2];
                if (((int) (meta >> 25) & 0x01FFFFFF) == id) {
                    long ia = table[i];
                    long ib = table[i + 1];
                    table[i]     = ((long)(int)(ia >> 32) + dy << 32) | (((long)(int) ia + dx) & 0xFFFFFFFFL);
                    table[i + 1] = ((long)(int)(ib >> 32) + dy << 32) | (((long)(int) ib + dx) & 0xFFFFFFFFL);
                    // Bit 63 is copied into bit 60, so a record flagged at 63 also gets bit 60.
                    long m2 = meta | ((meta >> 63 & 1L) << 60);
                    table[i + 2] = m2;
                    int next = (int) ((m2 >> 50) & 0x03FF);
                    if (next > 0) {
                        // A child with a nonzero span is pushed with its own id and span, with
                        // bits 25 to 49 replaced by i + 3, so its own children are searched
                        // starting after it.
                        stack[sp++] = (meta & ~0x3FFFFFE000000L) | (((long)((i + 3) & 0x01FFFFFF)) << 25);
                    }
                }
                i += 3;
            }
        }
    }

    /**
     * Calls cb once with the high and low halves of both words of the first record matching id;
     * nothing happens if no record matches.
     */
    public void visit(int id, QuadConsumer cb) {
        int target = id & 0x1FFFFFF;
        long[] arr = (long[]) data;
        int sz = size;
        int i = 0;
        while (i < arr.length - 2 && i < sz) {
            long meta = arr[i + 2];
            if (((int) meta & 0x1FFFFFF) == target) {
                long a = arr[i];
                long b = arr[i + 1];
                cb.accept((int)(a >> 32), (int) a, (int)(b >> 32), (int) b);
                return;
            }
            i += 3;
        }
    }
}
