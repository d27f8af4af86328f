/*
 * Shared immutable empty set: it iterates nothing and has size 0. AbstractSet makes add throw and
 * equals match any empty set.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

public final class EmptyCellSet extends AbstractSet {
    public static final EmptyCellSet INSTANCE = new EmptyCellSet();

    private EmptyCellSet() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
