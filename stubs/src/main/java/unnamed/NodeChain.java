// Stand-in for Compose ui's NodeChain: head (a sentinel here) to tail.
package unnamed;

public final class NodeChain {
    final LayoutTreeNode layout;
    public final ModifierNode head = new ModifierNode();
    public ModifierNode tail = head;

    NodeChain(LayoutTreeNode layout) { this.layout = layout; }

    // Appends and attaches n; every node from n up to head aggregates its kinds.
    public void add(ModifierNode n) {
        n.parent = tail;
        tail.child = n;
        tail = n;
        n.layoutNode = layout;
        for (ModifierNode m = n; m != null; m = m.parent) m.aggregateChildKindSet |= n.kindSet;
        n.attach();
    }
}
