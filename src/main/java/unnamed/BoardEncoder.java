/*
 * Flattens board data into int arrays for the native engine.
 */
package unnamed;

import java.util.List;

public final class BoardEncoder {
    // Row-major Cell ordinals: EMPTY 0, MARK 1, ZEUS 2.
    public static int[] encodeCells(List rows) {
        int n = rows.size();
        int[] out = new int[n * n];
        for (int r = 0; r < n; r++) {
            List row = (List) rows.get(r);
            for (int c = 0; c < n; c++) {
                // The index is r * n + c, so on a 5 by 5 board row 1, column 2 lands at 7. Each
                // row must hold at least n cells.
                out[r * n + c] = ((Cell) row.get(c)).ordinal();
            }
        }
        return out;
    }

    public static int[] encodeRegions(Puzzle puzzle) {
        return CollectionHelpers.toIntArray(puzzle.regions);
    }
}
