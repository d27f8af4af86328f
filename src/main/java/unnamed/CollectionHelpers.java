/*
 * Collection conversions: toIntArray unboxes each element through Number, and toSet keeps
 * first-seen order while dropping duplicates.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionHelpers {
    public static int[] toIntArray(Collection values) {
        int[] out = new int[values.size()];
        int i = 0;
        for (Object v : values) {
            // A null or non-Number element throws here.
            out[i++] = ((Number) v).intValue();
        }
        return out;
    }

    public static Set toSet(Collection values) {
        return new LinkedHashSet(values);
    }
}
