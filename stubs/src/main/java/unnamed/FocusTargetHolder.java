// Stand-in for Compose ui's FocusRequesterModifierNode: the node whose chain holds the requested focus target.
package unnamed;

public final class FocusTargetHolder extends ModifierNode {
    public final ModifierNode target = this;
}
