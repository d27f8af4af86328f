// Stand-in for Compose ui's FocusRequesterModifierNode.
package unnamed;

public final class FocusTargetHolder extends ModifierNode {
    public final ModifierNode target = this;
}
