/*
 * Value node for a quadratic path segment, holding its two offset points as (dx1, dy1) and (dx2,
 * dy2), with value-based equals, hashCode and toString.
 */
package unnamed;

public final class RelativeQuadTo extends PathNodeBase {

    public final float dx1;

    public final float dy1;

    public final float dx2;

    public final float dy2;

    public RelativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        // Passes 1 to the base node constructor, the same for every instance.
        super(1);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeQuadTo)) {
            return false;
        }
        RelativeQuadTo relativeQuadTo = (RelativeQuadTo) obj;
        // All four fields must match under Float.compare, so NaN equals NaN while 0.0f and -0.0f
        // differ.
        if (Float.compare(this.dx1, relativeQuadTo.dx1) == 0) {
            if (Float.compare(this.dy1, relativeQuadTo.dy1) == 0) {
                if (Float.compare(this.dx2, relativeQuadTo.dx2) == 0) {
                    if (Float.compare(this.dy2, relativeQuadTo.dy2) == 0) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Folds dx1, dy1 and dx2 in order with multiplier 31, then adds dy2's hash, so objects
        // equal under Float.compare hash equally.
        return Float.hashCode(this.dy2) + DataClassHelpers.hashWithFloat(this.dx2, DataClassHelpers.hashWithFloat(this.dy1, Float.hashCode(this.dx1) * 31, 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeQuadTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        return DataClassHelpers.appendFloatAndClose(sb, this.dy2, ')');
    }
}
