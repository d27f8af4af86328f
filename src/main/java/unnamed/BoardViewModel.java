/*
 * Holds the current game and builds boards. newGame derives a solution and connected regions from
 * a seeded random generator and publishes a new state, and resetPuzzle republishes the same puzzle
 * cleared. The state lives in one holder that other classes update by compare-and-set. Starting or
 * resetting a game first drops undo history and cancels any hint job.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class BoardViewModel {
    /**
     * Row and column steps for up, down, left and right; index d picks one pair.
     */
    private static final int[] DY = {-1, 1, 0, 0};
    private static final int[] DX = {0, 0, -1, 1};

    public SoundPlayer sounds;
    public BoardEncoder encoder;
    public final ProgressStore store;
    public final StateHolder state = new StateHolder(new BoardState(5, 1, null, Collections.emptyList(), 3,
            GameStatus.PLAYING, EmptyCellSet.INSTANCE, EmptyCellSet.INSTANCE, null, false, 0, true, false));
    public final HistoryDeque history = new HistoryDeque();
    /**
     * The supervisor job keeps the scope and its other children running when one child fails. The
     * immediate main dispatcher runs work at once when the caller is already on the main thread.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    public TaskHandle hintJob;

    public BoardViewModel(ProgressStore store) {
        this.store = store;
    }

    // The board for (size, level) is the same every time: the level seeds it.
    public void newGame(int size, int level, boolean flag) {
        // For example, size 6 and level 2 give seed 6000020, so that board repeats every time, and
        // the same level at another size differs.
        Random random = new Random(size * 1000003L + level);
        // The array is sized before the check so that a negative size does not throw here. A size
        // below 1, or sizes 2 and 3, where no layout keeps Zeuses apart, end in
        // IllegalArgumentException.
        int[] solution = new int[Math.max(size, 0)];
        if (size < 1 || !solve(solution, 0, new boolean[size], random)) {
            throw new IllegalArgumentException("No board of size " + size);
        }
        // Regions grow from the solution's cells, so each holds one Zeus.
        int[] regions = new int[size * size];
        Arrays.fill(regions, -1);
        for (int r = 0; r < size; r++) {
            regions[r * size + solution[r]] = r;
        }
        // The loop starts with size * size - size unassigned cells. Each pass picks a random cell
        // and direction, and an unassigned cell next to an assigned one joins that region. Regions
        // therefore stay connected, and region ids equal the row of their Zeus.
        for (int left = size * size - size; left > 0; ) {
            int i = random.nextInt(size * size);
            int d = random.nextInt(4);
            int y = i / size + DY[d], x = i % size + DX[d];
            if (regions[i] < 0 && y >= 0 && y < size && x >= 0 && x < size && regions[y * size + x] >= 0) {
                regions[i] = regions[y * size + x];
                left--;
            }
        }
        ArrayList sol = new ArrayList(size);
        for (int c : solution) sol.add(c);
        ArrayList reg = new ArrayList(size * size);
        for (int id : regions) reg.add(id);
        // Read once per game; the menu toggle updates the live state after that.
        boolean autoMark = store.getSettingsDao().autoMark();
        // Runs before the new state is set, so no earlier undo entry or hint job carries over to
        // it.
        clearJobs();
        state.setValue(new BoardState(size, level, new Puzzle(size, sol, reg), emptyGrid(size), 3, GameStatus.PLAYING,
                EmptyCellSet.INSTANCE, EmptyCellSet.INSTANCE, null, false, 0, autoMark, flag));
    }

    // Rows in random order of columns, each Zeus two or more columns from the one above.
    private static boolean solve(int[] solution, int row, boolean[] used, Random random) {
        int n = solution.length;
        if (row == n) return true;
        int start = random.nextInt(n);
        for (int k = 0; k < n; k++) {
            int c = (start + k) % n;
            // Skips used columns and any column within one of the row above, so no two Zeuses
            // touch, even diagonally. Starting at a random column and wrapping lets the seed
            // choose which layout is found.
            if (used[c] || row > 0 && Math.abs(solution[row - 1] - c) < 2) continue;
            used[c] = true;
            solution[row] = c;
            if (solve(solution, row + 1, used, random)) return true;
            // Undoes the choice before the next column is tried.
            used[c] = false;
        }
        return false;
    }

    // The same puzzle, cleared, with all lives.
    public void resetPuzzle() {
        BoardState s = (BoardState) state.getValue();
        if (s.puzzle == null) return;
        clearJobs();
        state.setValue(BoardState.copy(s, 0, 0, null, emptyGrid(s.size), 3, GameStatus.PLAYING, EmptyCellSet.INSTANCE,
                EmptyCellSet.INSTANCE, null, false, 0, false, false, 6151));
    }

    public void recordResult(int levelId, int lives) {
        // Records against the size of the board in play.
        store.getSettingsDao().recordResult(((BoardState) state.getValue()).size, lives);
    }

    public static Cell[][] toGrid(List cells) {
        Cell[][] grid = new Cell[cells.size()][];
        for (int r = 0; r < grid.length; r++) {
            // Each row list becomes its own array, so rows may differ in length.
            grid[r] = (Cell[]) ((List) cells.get(r)).toArray(new Cell[0]);
        }
        return grid;
    }

    private void clearJobs() {
        history.clear();
        if (hintJob != null) hintJob.cancel(null);
        hintJob = null;
    }

    private static List emptyGrid(int size) {
        ArrayList rows = new ArrayList(size);
        for (int r = 0; r < size; r++) {
            // nCopies is immutable, so each row is copied into its own ArrayList to keep it
            // editable.
            rows.add(new ArrayList(Collections.nCopies(size, Cell.EMPTY)));
        }
        return rows;
    }
}
