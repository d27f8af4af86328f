/*
 * Runnable that walks the shared LayoutBoundsView registry under its lock and posts a
 * ViewUpdateTask to each view's own queue. On API 30 and above every registered view gets a task
 * built with 3, with no flag read here. Below that, DebugFlags is copied into each view first, and
 * only changed views get a task built with 2.
 */
package unnamed;

import android.os.Build;

public final class LayoutBoundsRefreshTask implements Runnable {
  @Override
  public final void run() {
    ViewRegistry viewRegistry = LayoutBoundsView.registeredViews;
    // Holding the registry monitor keeps items and size consistent while looping; the loop stops
    // at size, not at the array length.
    synchronized (viewRegistry) {
      int sdkInt = Build.VERSION.SDK_INT;
      Object[] views = viewRegistry.items;
      int count = viewRegistry.size;
      int index = 0;
      if (sdkInt >= 30) {
        while (index < count) {
          LayoutBoundsView layoutBoundsView = (LayoutBoundsView) views[index];
          layoutBoundsView.post(new ViewUpdateTask(layoutBoundsView, 3));
          index++;
        } 
      } else {
        // Below API 30 the flag is re-read for every view; only views whose value changed get a task posted.
        while (index < count) {
          LayoutBoundsView layoutBoundsView = (LayoutBoundsView) views[index];
          boolean showLayoutBounds = layoutBoundsView.getShowLayoutBounds();
          layoutBoundsView.setShowLayoutBounds(DebugFlags.isShowLayoutBoundsEnabled());
          if (showLayoutBounds != layoutBoundsView.getShowLayoutBounds())
            layoutBoundsView.post(new ViewUpdateTask(layoutBoundsView, 2)); 
          index++;
        } 
      } 
    } 
  }
}
