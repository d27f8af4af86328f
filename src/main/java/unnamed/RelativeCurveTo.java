/*
 * Immutable path node holding three relative offset pairs, with value-based equals, hashCode and
 * toString over all six floats in the order dx1, dy1, dx2, dy2, dx3, dy3.
 */
package unnamed;

public final class RelativeCurveTo extends PathNodeBase {
  public final float dx1;
  
  public final float dx2;
  
  public final float dx3;
  
  public final float dy1;
  
  public final float dy2;
  
  public final float dy3;
  
  public RelativeCurveTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
    super(2);
    this.dx1 = dx1;
    this.dy1 = dy1;
    this.dx2 = dx2;
    this.dy2 = dy2;
    this.dx3 = dx3;
    this.dy3 = dy3;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof RelativeCurveTo))
      return false; 
    RelativeCurveTo curve = (RelativeCurveTo) other;
    // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f, which
    // keeps equals consistent with Float.hashCode.
    if (Float.compare(this.dx1, curve.dx1) != 0)
      return false; 
    if (Float.compare(this.dy1, curve.dy1) != 0)
      return false; 
    if (Float.compare(this.dx2, curve.dx2) != 0)
      return false; 
    if (Float.compare(this.dy2, curve.dy2) != 0)
      return false; 
    if (Float.compare(this.dx3, curve.dx3) != 0)
      return false; 
    return (Float.compare(this.dy3, curve.dy3) == 0);
  }
  
  @Override
  public final int hashCode() {
    // A running 31-based hash starts from dx1, and each helper call folds in the next field in the
    // same order that equals compares them.
    int result = Float.hashCode(this.dx1) * 31;
    result = DataClassHelpers.hashWithFloat(this.dy1, result, 31);
    result = DataClassHelpers.hashWithFloat(this.dx2, result, 31);
    result = DataClassHelpers.hashWithFloat(this.dy2, result, 31);
    result = DataClassHelpers.hashWithFloat(this.dx3, result, 31);
    return Float.hashCode(this.dy3) + result;
  }
  
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("RelativeCurveTo(dx1=");
    sb.append(this.dx1);
    sb.append(", dy1=");
    sb.append(this.dy1);
    sb.append(", dx2=");
    sb.append(this.dx2);
    sb.append(", dy2=");
    sb.append(this.dy2);
    sb.append(", dx3=");
    sb.append(this.dx3);
    sb.append(", dy3=");
    // The helper appends dy3 and the closing character, so the result reads like
    // RelativeCurveTo(dx1=1.0, dy1=2.0, dx2=3.0, dy2=4.0, dx3=5.0, dy3=6.0).
    return DataClassHelpers.appendFloatAndClose(sb, this.dy3, ')');
  }
}
