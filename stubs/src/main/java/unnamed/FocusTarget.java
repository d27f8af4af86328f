// Stand-in for Compose ui's FocusTargetNode.
package unnamed;

public class FocusTarget extends ModifierNode {
    public FocusStateKind focusState = FocusStateKind.Inactive;
    public boolean canFocus = true;

    public FocusStateKind getFocusState() { return focusState; }

    // Re-reads the focus properties: a target that can no longer take focus drops it.
    public void invalidateFocus() {
        if (!canFocus) focusState = FocusStateKind.Inactive;
    }

    // FocusRequester's lookup: the first attached focus target from node down its chain.
    public static Object resolve(ModifierNode node) {
        for (ModifierNode m = node; m != null; m = m.child) {
            if (m instanceof FocusTarget && m.isAttached) return m;
        }
        return null;
    }
}
