/*
 * Immutable snapshot of one game: board, lives, status, highlights, message and flags. A change is
 * made by building a new state, usually through copy, and swapping it into the view model's
 * holder.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public final class BoardState {
    public final int size;
    public final int levelId;
    public final Puzzle puzzle;
    public final List cells;
    public final int lives;
    public final GameStatus status;
    public final Set hintCells;
    public final Set errorCells;
    public final String message;
    public final boolean canUndo;
    public final int placedCount;
    public final boolean autoMark;
    // The flag newGame was called with.
    public final boolean fresh;

    public BoardState(int size, int levelId, Puzzle puzzle, List cells, int lives, GameStatus status, Set hintCells,
            Set errorCells, String message, boolean canUndo, int placedCount, boolean autoMark, boolean fresh) {
        this.size = size;
        this.levelId = levelId;
        this.puzzle = puzzle;
        this.cells = cells;
        this.lives = lives;
        this.status = status;
        this.hintCells = hintCells;
        this.errorCells = errorCells;
        this.message = message;
        this.canUndo = canUndo;
        this.placedCount = placedCount;
        this.autoMark = autoMark;
        this.fresh = fresh;
    }

    // Bit i of mask set keeps the current value of the i-th field.
    public static BoardState copy(BoardState s, int size, int levelId, Puzzle puzzle, List cells, int lives,
            GameStatus status, Set hintCells, Set errorCells, String message, boolean canUndo, int placedCount,
            boolean autoMark, boolean fresh, int mask) {
        // Each mask bit is 1 shifted by the field's position in constructor order, from size at 1
        // to fresh at 4096, so 8191 keeps everything. For example, resetPuzzle's 6151 is
        // 4096+2048+4+2+1. It keeps size, levelId, puzzle, autoMark and fresh, and takes the
        // passed values for the rest. Arguments for kept fields are ignored, which is why callers
        // pass 0, null or false there.
        return new BoardState((mask & 1) != 0 ? s.size : size, (mask & 2) != 0 ? s.levelId : levelId,
                (mask & 4) != 0 ? s.puzzle : puzzle, (mask & 8) != 0 ? s.cells : cells,
                (mask & 16) != 0 ? s.lives : lives, (mask & 32) != 0 ? s.status : status,
                (mask & 64) != 0 ? s.hintCells : hintCells, (mask & 128) != 0 ? s.errorCells : errorCells,
                (mask & 256) != 0 ? s.message : message, (mask & 512) != 0 ? s.canUndo : canUndo,
                (mask & 1024) != 0 ? s.placedCount : placedCount, (mask & 2048) != 0 ? s.autoMark : autoMark,
                (mask & 4096) != 0 ? s.fresh : fresh);
    }
}
