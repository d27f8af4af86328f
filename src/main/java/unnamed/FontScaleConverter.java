/*
 * Converts font sizes between sp and dp through two paired lookup tables, interpolating between
 * entries, and uses the same tables in reverse for the inverse conversion. Equality, hashing and
 * printing work on table contents rather than array identity.
 */
package unnamed;

import java.util.Arrays;

public final class FontScaleConverter implements FontScaleConversion {

    public final float[] fromSpValues;
    public final float[] toDpValues;

    /**
     * Both tables must have the same, nonzero length; otherwise ArgumentChecks.fail is called with
     * the message. The arrays are stored as given, so later changes made by the caller alter
     * conversions.
     */
    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        if (fromSpValues.length == toDpValues.length && fromSpValues.length != 0) {
            this.fromSpValues = fromSpValues;
            this.toDpValues = toDpValues;
            return;
        }
        ArgumentChecks.fail("Array lengths must match and be nonzero");
        throw null;
    }

    @Override
    public final float convertSpToDp(float sp) {
        return InterpolationHelpers.lookupAndInterpolate(sp, this.fromSpValues, this.toDpValues);
    }

    @Override
    public final float convertDpToSp(float dp) {
        // Swaps the roles of the tables: dp values become the keys and sp values the results.
        return InterpolationHelpers.lookupAndInterpolate(dp, this.toDpValues, this.fromSpValues);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof FontScaleConverter)) {
            FontScaleConverter fontScaleConverter = (FontScaleConverter) obj;
            if (Arrays.equals(this.fromSpValues, fontScaleConverter.fromSpValues) && Arrays.equals(this.toDpValues, fontScaleConverter.toDpValues)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Equals 31 × hash(fromSpValues) + hash(toDpValues), matching the content comparison in
        // equals.
        return Arrays.hashCode(this.toDpValues) + (Arrays.hashCode(this.fromSpValues) * 31);
    }

    public final String toString() {
        return "FontScaleConverter{fromSpValues=" + Arrays.toString(this.fromSpValues) + ", toDpValues=" + Arrays.toString(this.toDpValues) + "}";
    }
}
