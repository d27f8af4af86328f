/*
 * Immutable hint result: place or mark, the affected cells, and its text.
 */
package unnamed;

import java.util.List;

public final class Hint {
    public final HintType type;
    public final List cells;
    public final String message;

    public Hint(HintType type, List cells, String message) {
        this.type = type;
        this.cells = cells;
        this.message = message;
    }
}
