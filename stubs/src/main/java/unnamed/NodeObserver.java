// Stand-in for Compose ui's observeReads (runs the block; no snapshot observation here).
package unnamed;

public final class NodeObserver {
    public static void observe(ThemedNode node, Runnable block) { block.run(); }
}
