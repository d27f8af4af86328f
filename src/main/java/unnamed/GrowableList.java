/*
 * ArrayList whose listIterator(int) returns a delegating wrapper; all other methods behave as in
 * ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ListIterator;

public final class GrowableList extends ArrayList {
    public GrowableList() {
    }

    public GrowableList(int capacity) {
        super(capacity);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new GrowableListIterator(super.listIterator(index));
    }
}
