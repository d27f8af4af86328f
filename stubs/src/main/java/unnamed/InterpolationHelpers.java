// Stand-in for the font-scale table lookup (FontScaleConverterTable.lookupAndInterpolate, MathUtils.constrainedMap).
package unnamed;

import java.util.Arrays;

public final class InterpolationHelpers {
    public static float lookupAndInterpolate(float value, float[] from, float[] to) {
        float abs = Math.abs(value), sign = Math.signum(value);
        int i = Arrays.binarySearch(from, abs);
        if (i >= 0) return sign * to[i];
        int lo = -(i + 1) - 1, n = from.length;
        // Past the table: scale by the last pair's factor.
        if (lo >= n - 1) return from[n - 1] == 0f ? 0f : value * (to[n - 1] / from[n - 1]);
        // Below the table: interpolate from (0, 0).
        float s0 = lo < 0 ? 0f : from[lo], d0 = lo < 0 ? 0f : to[lo], s1 = from[lo + 1];
        float t = s0 == s1 ? 0f : Math.max(0f, Math.min(1f, (abs - s0) / (s1 - s0)));
        return sign * (d0 + (to[lo + 1] - d0) * t);
    }
}
