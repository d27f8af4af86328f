// Stand-in for Compose ui's Modifier companion: the empty modifier.
package unnamed;

import android.view.View;

public final class BaseModifier implements ModifierChain {
    public static final BaseModifier INSTANCE = new BaseModifier();

    @Override
    public void applyTo(View view) {
    }
}
