// Stand-in for AndroidComposeView's posted layout-bounds lambdas: 3 re-reads the flag, 2 keeps it; both redraw.
package unnamed;

public final class ViewUpdateTask implements Runnable {
    final LayoutBoundsView view;
    final int variant;

    public ViewUpdateTask(LayoutBoundsView view, int variant) {
        this.view = view;
        this.variant = variant;
    }

    @Override
    public void run() {
        if (variant == 3) view.setShowLayoutBounds(view.readFlag());
        view.invalidate();
    }
}
