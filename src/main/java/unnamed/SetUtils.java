/*
 * Wraps Collections.singleton, giving an immutable one-element raw set holding item.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SetUtils {
    public static Set singleton(Object item) {
        return Collections.singleton(item);
    }
}
