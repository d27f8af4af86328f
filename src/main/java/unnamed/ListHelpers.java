/*
 * Wraps one item in an immutable single-element list, where add and set throw.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListHelpers {
    public static List listOf(Object item) {
        return Collections.singletonList(item);
    }
}
