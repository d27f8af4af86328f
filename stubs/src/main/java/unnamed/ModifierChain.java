// Stand-in for Compose ui's Modifier: applied to the node's View.
package unnamed;

import android.view.View;

public interface ModifierChain {
    void applyTo(View view);
}
