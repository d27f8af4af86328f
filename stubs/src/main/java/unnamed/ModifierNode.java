// Stand-in for Compose ui's Modifier.Node; kind bits as NodeKind (0x400 focus target, 0x1000 focus event).
package unnamed;

public class ModifierNode {
    public boolean isAttached;
    public ModifierNode parent, child;
    public final ModifierNode node = this;
    public final int kindSet = (this instanceof FocusTarget ? 0x400 : 0) | (this instanceof FocusEventNode ? 0x1000 : 0);
    public int aggregateChildKindSet;
    public LayoutTreeNode layoutNode;

    public void attach() { isAttached = true; }
}
