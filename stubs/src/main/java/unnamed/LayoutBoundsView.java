// Stand-in for Compose ui's AndroidComposeView (layout bounds): a root view, registered while attached.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

public class LayoutBoundsView extends FrameLayout {
    public static final ViewRegistry registeredViews = new ViewRegistry();
    public static Class<?> debugPropertiesClass;
    private boolean showLayoutBounds;
    private final Paint paint = new Paint();

    public LayoutBoundsView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    public boolean getShowLayoutBounds() { return showLayoutBounds; }

    public void setShowLayoutBounds(boolean show) { showLayoutBounds = show; }

    boolean readFlag() {
        return Build.VERSION.SDK_INT >= 30 ? isShowingLayoutBounds() : DebugFlags.isShowLayoutBoundsEnabled();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showLayoutBounds = readFlag();
        registeredViews.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        registeredViews.remove(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Draws only outlines of direct child views, with a default stroke paint; Compose draws
        // bounds around each layout node.
        for (int i = 0; showLayoutBounds && i < getChildCount(); i++) {
            View v = getChildAt(i);
            canvas.drawRect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom(), paint);
        }
    }
}
