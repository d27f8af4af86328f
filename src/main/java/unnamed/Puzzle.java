/*
 * A generated board: its size, the Zeus column of each row and the region id of each cell, both
 * lists boxed.
 */
package unnamed;

import java.util.ArrayList;

public final class Puzzle {
    public final int size;
    // Each row's Zeus column.
    public final ArrayList solution;
    // Region id of each cell, row-major.
    public final ArrayList regions;

    public Puzzle(int size, ArrayList solution, ArrayList regions) {
        this.size = size;
        this.solution = solution;
        this.regions = regions;
    }
}
