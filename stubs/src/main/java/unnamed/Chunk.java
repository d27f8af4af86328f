// Stand-in for Compose foundation's IntervalList.Interval: items start .. start + length - 1.
package unnamed;

public final class Chunk {
    public int start, length;

    public Chunk(int start, int length) {
        this.start = start;
        this.length = length;
    }
}
