// Stand-in for Compose ui's FocusOwnerImpl.
package unnamed;

import android.view.View;

public final class FocusOwnerState {
    public final FocusTarget rootFocusTarget = new FocusTarget();
    public FocusTarget activeTarget;
    final View view;

    public FocusOwnerState(View view) { this.view = view; }

    public FocusTarget getActiveFocusTarget() { return activeTarget; }

    // Gives focus back to the view system.
    public void clearOwnerFocus() {
        activeTarget = null;
        view.clearFocus();
    }
}
