// Stand-in for Compose foundation's MutableIntervalList storage: the first size entries are Chunks in order.
package unnamed;

public final class ChunkTable {
    public Object[] entries = new Object[0];
    public int size;
}
