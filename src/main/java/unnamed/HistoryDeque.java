/*
 * Deque of past grids whose count is simply its size.
 */
package unnamed;

import java.util.ArrayDeque;

// Earlier grids, oldest first.
public final class HistoryDeque extends ArrayDeque {
    public int count() {
        return size();
    }
}
