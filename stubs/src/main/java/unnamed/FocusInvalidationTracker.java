// Stand-in for Compose ui's FocusInvalidationManager.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class FocusInvalidationTracker {
    public final NodeHashSet focusTargetNodes = new NodeHashSet(), focusEventNodes = new NodeHashSet();
    public final FocusOwnerState focusOwner;
    public boolean invalidationScheduled;

    public FocusInvalidationTracker(FocusOwnerState focusOwner) { this.focusOwner = focusOwner; }

    public void scheduleInvalidation(ModifierNode node) {
        (node instanceof FocusTarget ? focusTargetNodes : focusEventNodes).add(node);
        if (invalidationScheduled) return;
        invalidationScheduled = true;
        ZeusActionCallable pass = new ZeusActionCallable(0, this, FocusInvalidationTracker.class, "invalidateNodes", "invalidateNodes()V", 0, 0, 2);
        // The pass goes to the main looper as a posted message; Compose hands it to the owner's
        // apply-changes callback instead.
        new Handler(Looper.getMainLooper()).post(pass::invoke);
    }
}
