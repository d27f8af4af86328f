// Stand-in for Compose ui's LayoutNode: a tree node with its modifier NodeChain.
package unnamed;

public final class LayoutTreeNode {
    public final NodeChain nodes = new NodeChain(this);
    final LayoutTreeNode parent;

    public LayoutTreeNode(LayoutTreeNode parent) { this.parent = parent; }

    public LayoutTreeNode getParentNode() { return parent; }
}
