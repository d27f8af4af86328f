// Stand-in for Compose runtime's MutableVector of attached compose views.
package unnamed;

import java.util.Arrays;

public final class ViewRegistry {
    public Object[] items = new Object[16];
    public int size;

    public synchronized void add(Object o) {
        if (size == items.length) items = Arrays.copyOf(items, size * 2);
        items[size++] = o;
    }

    /**
     * Matches by identity and removes only the first match, where MutableVector.remove compares
     * with equals.
     */
    public synchronized void remove(Object o) {
        for (int i = 0; i < size; i++) {
            if (items[i] == o) {
                System.arraycopy(items, i + 1, items, i, --size - i);
                items[size] = null;
                return;
            }
        }
    }
}
