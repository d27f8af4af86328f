// Stand-in for Compose foundation's Arrangement.Start/End and ui's materializeModifier.
package unnamed;

import android.view.Gravity;

public final class LayoutHelpers {
    public static final LayoutArrangement startArrangement = new LayoutArrangement(Gravity.START);
    public static final LayoutArrangement endArrangement = new LayoutArrangement(Gravity.END);

    // Our modifiers hold no composed parts, so they are already material.
    public static ModifierChain materializeModifier(CompositionComposer composer, ModifierChain modifier) {
        return modifier;
    }
}
