// Stand-in for Compose foundation's observeReads lambdas; 8 reads LocalPinnableContainer.
package unnamed;

public final class ScopedAction implements Runnable {
    final int variant;
    final ValueHolder holder;
    final ThemedNode node;

    public ScopedAction(int variant, ValueHolder holder, ThemedNode node) {
        this.variant = variant;
        this.holder = holder;
        this.node = node;
    }

    @Override
    public void run() { holder.value = node.pinnable; }
}
