/*
 * ListIterator that forwards every call unchanged to the iterator it wraps. Moving, removing,
 * replacing and inserting therefore act on the underlying list and follow its rules, such as
 * remove or set throwing IllegalStateException without a prior next or previous.
 */
package unnamed;

import java.util.ListIterator;

public final class GrowableListIterator implements ListIterator {
    private final ListIterator it;

    public GrowableListIterator(ListIterator it) {
        this.it = it;
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Object next() {
        return it.next();
    }

    public boolean hasPrevious() {
        return it.hasPrevious();
    }

    public Object previous() {
        return it.previous();
    }

    public int nextIndex() {
        return it.nextIndex();
    }

    public int previousIndex() {
        return it.previousIndex();
    }

    public void remove() {
        it.remove();
    }

    public void set(Object o) {
        it.set(o);
    }

    public void add(Object o) {
        it.add(o);
    }
}
