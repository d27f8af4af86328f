/*
 * Board coordinate used as a set key for hint and error cells; two positions are equal when row
 * and column match.
 */
package unnamed;

public final class CellPos {
    public final int row;
    public final int col;

    public CellPos(int row, int col) {
        this.row = row;
        this.col = col;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CellPos && ((CellPos) o).row == row && ((CellPos) o).col == col;
    }

    @Override
    public int hashCode() {
        return row * 31 + col;
    }
}
