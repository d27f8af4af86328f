// Stand-in for Compose ui's ComposeUiNode (its Companion).
package unnamed;

public final class UiNodeDescriptor {
    public static final UiNodeCompanion companion = new UiNodeCompanion();
}
