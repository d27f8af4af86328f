/*
 * Wraps an android.graphics.Path with helpers for round rectangles, bounds and boolean path
 * operations. A RectF and an eight-float radii array are allocated on first need and then reused
 * by later calls. getBounds and addRoundRect share that same RectF.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

public final class PathWrapper {

    public final Path path;
    public RectF bounds;

    public float[] radii;

    public PathWrapper(Path path) {
        this.path = path;
    }

    /**
     * Appends the second path to the first at zero offset; the second path is left unchanged.
     */
    public static void addPath(PathWrapper pathWrapper, PathWrapper pathWrapper2) {
        pathWrapper.path.addPath(pathWrapper2.path, 0.0f, 0.0f);
    }

    public static void addRoundRect(PathWrapper pathWrapper, RoundRect roundRect) {
        if (pathWrapper.bounds == null) {
            pathWrapper.bounds = new RectF();
        }
        RectF rectF = pathWrapper.bounds;
        // Overwrites the shared RectF with this rectangle's edges before each add.
        rectF.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom);
        if (pathWrapper.radii == null) {
            pathWrapper.radii = new float[8];
        }
        // Each corner radius packs x in the high 32 bits and y in the low 32 bits.
        long topLeft = roundRect.topLeftRadius;
        long topRight = roundRect.topRightRadius;
        long bottomRight = roundRect.bottomRightRadius;
        long bottomLeft = roundRect.bottomLeftRadius;
        float[] radii = pathWrapper.radii;
        // Fills x, y pairs in the order Path.addRoundRect expects: top-left, top-right,
        // bottom-right, bottom-left. Example: a packed value whose high word holds the bits of 8f
        // and whose low word holds those of 4f gives x 8 and y 4.
        radii[0] = Float.intBitsToFloat((int) (topLeft >> 32));
        radii[1] = Float.intBitsToFloat((int) (topLeft & 0xffffffffL));
        radii[2] = Float.intBitsToFloat((int) (topRight >> 32));
        radii[3] = Float.intBitsToFloat((int) (topRight & 0xffffffffL));
        radii[4] = Float.intBitsToFloat((int) (bottomRight >> 32));
        radii[5] = Float.intBitsToFloat((int) (bottomRight & 0xffffffffL));
        radii[6] = Float.intBitsToFloat((int) (bottomLeft >> 32));
        radii[7] = Float.intBitsToFloat((int) (bottomLeft & 0xffffffffL));
        // Adds the contour counter-clockwise.
        pathWrapper.path.addRoundRect(pathWrapper.bounds, pathWrapper.radii, Path.Direction.CCW);
    }

    public final BoundsRect getBounds() {
        if (this.bounds == null) {
            this.bounds = new RectF();
        }
        RectF rectF = this.bounds;
        // Computes the bounds into the reused RectF and copies them into a new BoundsRect, so
        // callers never hold the shared buffer.
        this.path.computeBounds(rectF, true);
        return new BoundsRect(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    public final boolean op(PathWrapper pathWrapper, PathWrapper pathWrapper2, int operation) {
        Path.Op op;
        // Codes map as 0 difference, 1 intersect, 2 union and 4 reverse difference; 3 and any
        // other value fall through to XOR.
        if (operation == 0) {
            op = Path.Op.DIFFERENCE;
        } else if (operation == 1) {
            op = Path.Op.INTERSECT;
        } else if (operation == 4) {
            op = Path.Op.REVERSE_DIFFERENCE;
        } else if (operation == 2) {
            op = Path.Op.UNION;
        } else {
            op = Path.Op.XOR;
        }
        // The parameters are already typed PathWrapper, so these checks fail only on null, which
        // raises UnsupportedOperationException instead of NullPointerException.
        if (!(pathWrapper instanceof PathWrapper)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        Path path = pathWrapper.path;
        if (!(pathWrapper2 instanceof PathWrapper)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        // Writes the combination of the two paths into this path and returns whether the operation
        // succeeded.
        return this.path.op(path, pathWrapper2.path, op);
    }

    public final void reset() {
        this.path.reset();
    }
}
