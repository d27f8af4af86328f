// Stand-in for Compose ui's ComposeUiNode.Companion: the layout node's constructor and setters, on a LinearLayout.
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public final class UiNodeCompanion {
    public static final NodeFactory nodeConstructor = LinearLayout::new;
    public static final BinaryOp setMeasurePolicy = (v, p) -> {
        ((LinearLayout) v).setGravity(((RowMeasurePolicy) p).gravity);
        return null;
    };
    public static final BinaryOp setLocalMap = (v, m) -> {
        ((View) v).setTag(m);
        return null;
    };
    /**
     * Clears the sign bit and uses the hash as the View id, where Compose keeps it on the node.
     */
    public static final BinaryOp setKeyHash = (v, h) -> {
        ((View) v).setId((Integer) h & 0x7fffffff);
        return null;
    };
    public static final BinaryOp setModifier = (v, m) -> {
        ((ModifierChain) m).applyTo((View) v);
        return null;
    };
    public static final BinaryOp applyDeferred = (v, u) -> {
        ((View) v).requestLayout();
        return null;
    };
}
