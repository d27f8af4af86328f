/*
 * Serves several two-argument callbacks, and the branch field decides which one runs. One reacts
 * to a theme change on a bound node, one toggles a mark on a board cell, one tries to place a
 * piece on a cell, and one runs a block against a persistence database. The board branches read
 * the view model's state holder and push the previous grid onto a history of at most 40 entries.
 * They publish the new BoardState through a compare-and-set retry loop, so a concurrent update is
 * not overwritten. Placement checks the cell with native engine calls, then either records a win
 * or takes away a life.
 */
package unnamed;

import android.media.MediaPlayer;

import com.fireflytechnologies.zeusdoku.R;
import com.fireflytechnologies.zeusdoku.domain.engine.ZeusNative;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * branch selects which of the behaviours below runs.
 */
public final class BoardActionHandler extends BoundFunctionRef implements BinaryOp {
    /**
     * Values 0 to 2 pick dedicated handlers; 3 and every other value share the persistence path.
     */
    public final int branch;

    /**
     * The first seven arguments go to BoundFunctionRef unchanged; receiver is the object each
     * branch casts and acts on.
     */
    public BoardActionHandler(int arity, Object receiver, Class cls, String caller, String sig, int flags, int tag, int branch) {
        super(arity, receiver, cls, caller, sig, flags, tag);
        this.branch = branch;
    }

    @Override
    public final Object apply(Object o1, Object o2) {
        switch (this.branch) {
            // Branch 0: the receiver is a ThemedNode, and o1 and o2 are the previous and next
            // theme states. Nothing happens unless the node is attached and isDark actually
            // changed between them.
            case 0: {
                ThemeState previous = (ThemeState) o1;
                ThemeState next = (ThemeState) o2;
                ThemedNode node = (ThemedNode) this.receiver;
                if (!node.attached) return NoResult.INSTANCE;
                boolean isDarkTheme = next.isDark();
                if (isDarkTheme == previous.isDark()) return NoResult.INSTANCE;
                UnaryOp listener = node.listener;
                if (listener != null) {
                    // The listener is told the new flag before any resources or events change.
                    listener.process(isDarkTheme);
                }
                if (isDarkTheme) {
                    // Entering dark launches a NodeTask in the node's scope, then reads BoardArgs
                    // through an observer that fills the ValueHolder. The args are acquired before
                    // they are stored, pairing with the release in the light branch.
                    CoroutineUtils.launch(node.scope(), null, new NodeTask(node, null, 1), 3);
                    ValueHolder holder = new ValueHolder();
                    NodeObserver.observe(node, new ScopedAction(8, holder, node));
                    BoardArgs args = (BoardArgs) holder.value;
                    if (args != null) {
                        args.acquire();
                    }
                    node.boardArgs = args;
                    NodeOwner owner = node.owner;
                    // Invalidation here waits for an attached owner, while the light branch below
                    // invalidates unconditionally.
                    if (owner != null && owner.getNode().attached) node.invalidate();
                } else {
                    // Leaving dark releases and clears the stored args, so a later dark switch
                    // starts from freshly observed args.
                    BoardArgs args = node.boardArgs;
                    if (args != null) {
                        args.release();
                    }
                    node.boardArgs = null;
                    node.invalidate();
                }
                NodeUtils.update(node);
                EventSource source = node.source;
                if (source == null) return NoResult.INSTANCE;
                // Keeps start and end events paired. Going dark closes any open StartEvent with an
                // EndEvent before opening a new one, so at most one start is outstanding. Going
                // light only closes it. Without a source, no events are emitted.
                StartEvent started = node.activeEvent;
                if (isDarkTheme) {
                    if (started != null) {
                        node.emit(source, new EndEvent(started));
                        node.activeEvent = null;
                    }
                    StartEvent startEvent = new StartEvent();
                    node.emit(source, startEvent);
                    node.activeEvent = startEvent;
                } else {
                    if (started == null) return NoResult.INSTANCE;
                    node.emit(source, new EndEvent(started));
                    node.activeEvent = null;
                }
                return NoResult.INSTANCE;
            }
            // Branch 1: o1 and o2 are row and column. It toggles a mark on a cell only while
            // PLAYING, and ignores an empty grid and a cell already holding a placed piece.
            case 1: {
                int row = ((Number) o1).intValue();
                int col = ((Number) o2).intValue();
                BoardViewModel model = (BoardViewModel) this.receiver;
                StateHolder stateFlow = model.state;
                HistoryDeque history = model.history;
                BoardState current = (BoardState) stateFlow.getValue();
                GameStatus status = current.status;
                List grid = current.cells;
                if (status == GameStatus.PLAYING) {
                    if (!grid.isEmpty()) {
                        if (((List) grid.get(row)).get(col) != Cell.ZEUS) {
                            // The previous grid is pushed before the change so it can be undone.
                            // Once the count passes 40 the oldest entry is dropped, so the 41st
                            // push leaves 40.
                            history.addLast(((BoardState) stateFlow.getValue()).cells);
                            if (history.count() > 40) history.removeFirst();
                            Cell[][] grid2D = BoardViewModel.toGrid(((BoardState) stateFlow.getValue()).cells);
                            Cell[] cellRow = grid2D[row];
                            // MARK becomes EMPTY, and any other value that reached here becomes
                            // MARK; for example, EMPTY goes to MARK.
                            cellRow[col] = cellRow[col] == Cell.MARK ? Cell.EMPTY : Cell.MARK;
                            Object snapshot;
                            BoardState it;
                            ArrayList rows;
                            boolean canUndo;
                            EmptyCellSet mode;
                            // Each pass rereads the latest state and rebuilds the row lists from
                            // the edited array. compareAndSet succeeds only if no other writer
                            // replaced the snapshot in between; otherwise the loop retries.
                            // canUndo is taken from the history, and both cell sets are reset to
                            // EmptyCellSet.
                            do {
                                snapshot = stateFlow.getValue();
                                it = (BoardState) snapshot;
                                rows = new ArrayList(grid2D.length);
                                for (Cell[] row2 : grid2D) {
                                    rows.add(ArrayUtils.toList(row2));
                                }
                                canUndo = !history.isEmpty();
                                mode = EmptyCellSet.INSTANCE;
                            } while (!stateFlow.compareAndSet(snapshot, BoardState.copy(it, 0, 0, null, rows, 0, null, mode, mode, null, canUndo, 0, false, false, 7223)));
                            return NoResult.INSTANCE;
                        }
                        return NoResult.INSTANCE;
                    }
                    return NoResult.INSTANCE;
                }
                return NoResult.INSTANCE;
            }
            // Branch 2: tries to place a piece at o1 and o2, the row and column. It requires
            // PLAYING status and a loaded puzzle, and a cell already holding a piece is ignored.
            case 2: {
                int row = ((Number) o1).intValue();
                int col = ((Number) o2).intValue();
                BoardViewModel model = (BoardViewModel) this.receiver;
                StateHolder stateFlow = model.state;
                HistoryDeque history = model.history;
                BoardState current = (BoardState) stateFlow.getValue();
                if (current.status != GameStatus.PLAYING) {
                    return NoResult.INSTANCE;
                }
                Puzzle puzzle = current.puzzle;
                if (puzzle == null) {
                    return NoResult.INSTANCE;
                }
                SoundPlayer sfx = model.sounds;
                BoardEncoder encoder = model.encoder;
                BoardState state = (BoardState) stateFlow.getValue();
                List grid = state.cells;
                int lives = state.lives;
                if (((List) grid.get(row)).get(col) == Cell.ZEUS) {
                    return NoResult.INSTANCE;
                }
                // getClass() here throws NullPointerException if the view model has no encoder,
                // before any state changes.
                encoder.getClass();
                ArrayList solution = puzzle.solution;
                int[] solutionColumns = CollectionHelpers.toIntArray(solution);
                // The solution list is turned into an int array for the native check. If the cell
                // fails this check, or the conflict check below reports a collision, control falls
                // through to the life-loss path after this block.
                boolean isProperPlacement = ZeusNative.isSolutionCell(solutionColumns, row, col);
                EmptyCellSet mode = EmptyCellSet.INSTANCE;
                if (isProperPlacement) {
                    int[] conflictCells = BoardEncoder.encodeCells(grid);
                    int[] conflictRegions = BoardEncoder.encodeRegions(puzzle);
                    int[] conflictSolution = CollectionHelpers.toIntArray(solution);
                    // The conflict check sees the current grid, region layout and solution as
                    // encoded int arrays, plus the target cell.
                    boolean collision = ZeusNative.wouldConflict(puzzle.size, conflictCells, conflictRegions, conflictSolution, row, col);
                    if (!collision) {
                        history.addLast(((BoardState) stateFlow.getValue()).cells);
                        if (history.count() > 40) history.removeFirst();
                        Cell[][] grid2D = BoardViewModel.toGrid(grid);
                        // The piece goes into the array copy first; auto-marking and the
                        // completion check both work on this updated array.
                        grid2D[row][col] = Cell.ZEUS;
                        if (state.autoMark) {
                            ArrayList placedRows = new ArrayList(grid2D.length);
                            for (Cell[] gridRow : grid2D) {
                                placedRows.add(ArrayUtils.toList(gridRow));
                            }
                            int[] markCells = BoardEncoder.encodeCells(placedRows);
                            int[] markRegions = BoardEncoder.encodeRegions(puzzle);
                            int[] markSolution = CollectionHelpers.toIntArray(solution);
                            // The native call returns a flat array of row and column pairs. For
                            // example, {2,3,4,1} yields positions (2,3) and (4,1), so bufCount is
                            // half the array length.
                            int[] cellBuffer = ZeusNative.autoMarkCells(puzzle.size, markCells, markRegions, markSolution, row, col);
                            int bufCount = cellBuffer.length / 2;
                            GrowableList marks = new GrowableList(bufCount);
                            int pair = 0;
                            while (pair < cellBuffer.length) {
                                marks.add(new CellPos(cellBuffer[pair], cellBuffer[pair + 1]));
                                pair += 2;
                            }
                            ListIterator iterator = CollectionUtils.build(marks).listIterator(0);
                            while (true) {
                                GrowableListIterator cursor = (GrowableListIterator) iterator;
                                if (!cursor.hasNext()) {
                                    break;
                                }
                                CellPos markPos = (CellPos) cursor.next();
                                Cell[] markRow = grid2D[markPos.row];
                                int markCol = markPos.col;
                                // Only EMPTY cells become MARK, so placed pieces and existing
                                // marks are left as they are.
                                if (markRow[markCol] == Cell.EMPTY) {
                                    markRow[markCol] = Cell.MARK;
                                }
                            }
                        }
                        ArrayList nextRows = new ArrayList(grid2D.length);
                        for (Cell[] row2 : grid2D) {
                            nextRows.add(ArrayUtils.toList(row2));
                        }
                        int[] cellCodes = BoardEncoder.encodeCells(nextRows);
                        int[] solutionCodes = CollectionHelpers.toIntArray(solution);
                        // Completion is computed once, before the retry loop, from the final rows;
                        // the placed count is recomputed on each pass.
                        boolean complete = ZeusNative.isComplete(puzzle.size, cellCodes, solutionCodes);
                        Object snapshot;
                        BoardState it2;
                        int placed;
                        boolean canUndo;
                        GameStatus nextStatus;
                        do {
                            snapshot = stateFlow.getValue();
                            it2 = (BoardState) snapshot;
                            placed = ZeusNative.placedCount(BoardEncoder.encodeCells(nextRows));
                            canUndo = !history.isEmpty();
                            nextStatus = complete ? GameStatus.WON : GameStatus.PLAYING;
                        } while (!stateFlow.compareAndSet(snapshot, BoardState.copy(it2, 0, 0, null, nextRows, 0, nextStatus, mode, mode, null, canUndo, placed, false, false, 6167)));
                        // On a win, the result is recorded with the lives from the state read
                        // before placement. Any sound is stopped, negative lives are clamped to 0,
                        // and the win sound plays only when lives remain. MediaPlayer.create can
                        // return null, so sfx.player may end up null.
                        if (!complete) return NoResult.INSTANCE;
                        model.recordResult(state.levelId, lives);
                        sfx.stop();
                        if (lives < 0) {
                            lives = 0;
                        }
                        sfx.lives = lives;
                        if (lives != 0) {
                            MediaPlayer winSound = MediaPlayer.create(sfx.context, R.raw.zeus_bark);
                            if (winSound != null) {
                                winSound.setOnCompletionListener(new CompletionListener(sfx, 1));
                                winSound.start();
                            }
                            sfx.player = winSound;
                        }
                        BoardState won = (BoardState) stateFlow.getValue();
                        // A StateTask is launched in the view model's scope with the winning state
                        // read after the update.
                        CoroutineUtils.launch(CollectionUtils.scopeOf(model), null, new StateTask(model, won, null, 18), 3);
                        return NoResult.INSTANCE;
                    }
                }
                // A wrong or conflicting placement costs one life, never going below 0. For
                // example, 1 becomes 0 and the status is LOST, while 3 becomes 2 and play
                // continues.
                int nextLives = Math.max(0, ((BoardState) stateFlow.getValue()).lives - 1);
                boolean outOfLives = nextLives == 0;
                Object snapshot;
                BoardState it;
                Set hintSet;
                String msg;
                do {
                    snapshot = stateFlow.getValue();
                    it = (BoardState) snapshot;
                    // The hint set holds only the tried cell, and the message depends on whether
                    // lives ran out.
                    hintSet = SetUtils.singleton(new CellPos(row, col));
                    msg = outOfLives ? "Zeus slipped away. Try this board again." : "Not Zeus. That costs a life.";
                } while (!stateFlow.compareAndSet(snapshot, BoardState.copy(it, 0, 0, null, null, nextLives, outOfLives ? GameStatus.LOST : GameStatus.PLAYING, mode, hintSet, msg, false, 0, false, false, 7695)));
                // On a loss, the result is recorded with 0 lives, any sound is stopped and the
                // fail sound is started, again tolerating a null player.
                if (outOfLives) {
                    model.recordResult(((BoardState) stateFlow.getValue()).levelId, 0);
                    sfx.stop();
                    MediaPlayer failSound = MediaPlayer.create(sfx.context, R.raw.dog_whines);
                    if (failSound != null) {
                        failSound.setOnCompletionListener(new CompletionListener(sfx, 0));
                        failSound.start();
                    }
                    sfx.player = failSound;
                }
                // Any running hint job is cancelled before a new BoardTask is launched, so hintJob
                // refers only to the latest one.
                TaskHandle hintJob = model.hintJob;
                if (hintJob != null) {
                    hintJob.cancel(null);
                }
                model.hintJob = CoroutineUtils.launch(CollectionUtils.scopeOf(model), null, new BoardTask(1, null, model), 3);
                return NoResult.INSTANCE;
            }
            // Branch 3 and any other value: o1 is the block, o2 the continuation, and the receiver
            // the database. Whatever runWith returns is passed back unchanged.
            case 3: {
                UnaryOp block = (UnaryOp) o1;
                return SuspendUtils.runWith((Resumable) o2, block, (PersistenceDatabase) this.receiver);
            }
            default: {
                UnaryOp block = (UnaryOp) o1;
                return SuspendUtils.runWith((Resumable) o2, block, (PersistenceDatabase) this.receiver);
            }
        }
    }
}
