// Stand-in for Compose's Shape: a rounded rectangle with one corner radius, drawn by android.graphics.
package unnamed;

import android.graphics.drawable.shapes.RoundRectShape;

public class ShapeSpec extends RoundRectShape {
    public ShapeSpec(float r) {
        super(new float[]{r, r, r, r, r, r, r, r}, null, null);
    }
}
