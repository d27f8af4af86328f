// Stand-in for Compose foundation's Modifier.sizeIn: minimum width/height in dp (NaN = unspecified).
package unnamed;

import android.util.TypedValue;
import android.view.View;

public final class SizeModifiers {
    public static ModifierChain sizeIn(ModifierChain m, float minWidth, float minHeight, float maxWidth, float maxHeight, int defaults) {
        // Max sizes are ignored, unlike Compose's sizeIn, which also caps them.
        return v -> {
            m.applyTo(v);
            if (!Float.isNaN(minWidth)) v.setMinimumWidth(px(v, minWidth));
            if (!Float.isNaN(minHeight)) v.setMinimumHeight(px(v, minHeight));
        };
    }

    static int px(View v, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, v.getResources().getDisplayMetrics());
    }
}
