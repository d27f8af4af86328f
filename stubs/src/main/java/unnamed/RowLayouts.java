// Stand-in for Compose foundation's rowMeasurePolicy.
package unnamed;

import android.view.Gravity;

public final class RowLayouts {
    /**
     * Ignores composer and changed, which Compose uses to remember the policy.
     */
    public static RowMeasurePolicy rowMeasurePolicy(LayoutArrangement arrangement, int verticalGravity, CompositionComposer composer, int changed) {
        return new RowMeasurePolicy(arrangement.gravity | verticalGravity & Gravity.VERTICAL_GRAVITY_MASK);
    }
}
