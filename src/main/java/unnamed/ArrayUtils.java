/*
 * Copies an array into a new, growable ArrayList, unlike the fixed-size Arrays.asList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayUtils {
    public static List toList(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }
}
