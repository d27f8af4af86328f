// Stand-in for Compose ui's DelegatableNode: something that stands for a node.
package unnamed;

public interface NodeOwner {
    ThemedNode getNode();
}
