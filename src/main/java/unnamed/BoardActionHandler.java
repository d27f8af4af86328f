package unnamed;

import android.media.MediaPlayer;

import com.fireflytechnologies.zeusdoku.R;
import com.fireflytechnologies.zeusdoku.domain.engine.ZeusNative;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * branch selects which of the behaviours below apply runs.
 */
public final class BoardActionHandler extends BoundFunctionRef implements BinaryOp {
    public final int branch;

    public BoardActionHandler(int arity, Object receiver, Class cls, String caller, String sig, int flags, int tag, int branch) {
        super(arity, receiver, cls, caller, sig, flags, tag);
        this.branch = branch;
    }

    @Override
    public final Object apply(Object o1, Object o2) {
        switch (this.branch) {
            case 0: {
                ThemeState previous = (ThemeState) o1;
                ThemeState next = (ThemeState) o2;
                ThemedNode node = (ThemedNode) this.receiver;
                // Acts only on an attached node whose dark setting actually changed.
                if (!node.attached) return NoResult.INSTANCE;
                boolean isDarkTheme = next.isDark();
                if (isDarkTheme == previous.isDark()) return NoResult.INSTANCE;
                UnaryOp listener = ((ThemedNode) this.receiver).listener;
                if (listener != null) {
                    listener.process(isDarkTheme);
                }
                if (isDarkTheme) {
                    CoroutineUtils.launch(node.scope(), null, new NodeTask(node, null, 1), 3);
                    ValueHolder holder = new ValueHolder();
                    // The observer fills holder, and the args read back from it are acquired here.
                    // The light branch below releases them.
                    NodeObserver.observe(node, new ScopedAction(8, holder, node));
                    BoardArgs args = (BoardArgs) holder.value;
                    if (args != null) {
                        args.acquire();
                    } else {
                        args = null;
                    }
                    node.boardArgs = args;
                    NodeOwner owner = node.owner;
                    // Redraws now only if the owner's node is attached too.
                    if (owner != null && owner.getNode().attached) node.invalidate();
                } else {
                    BoardArgs boardArgs2 = ((ThemedNode) this.receiver).boardArgs;
                    if (boardArgs2 != null) {
                        boardArgs2.release();
                    }
                    ((ThemedNode) this.receiver).boardArgs = null;
                    ((ThemedNode) this.receiver).invalidate();
                }
                NodeUtils.update((ThemedNode) this.receiver);
                EventSource source = ((ThemedNode) this.receiver).source;
                if (source == null) return NoResult.INSTANCE;
                StartEvent started = ((ThemedNode) this.receiver).activeEvent;
                // Ends any open start event before a new one begins, so at most one is open at a
                // time.
                if (isDarkTheme) {
                    if (started != null) {
                        node.emit(source, new EndEvent(started));
                        ((ThemedNode) this.receiver).activeEvent = null;
                    }
                    StartEvent started2 = new StartEvent();
                    node.emit(source, started2);
                    ((ThemedNode) this.receiver).activeEvent = started2;
                } else {
                    if (started == null) return NoResult.INSTANCE;
                    node.emit(source, new EndEvent(started));
                    ((ThemedNode) this.receiver).activeEvent = null;
                }
                return NoResult.INSTANCE;
            }
            case 1: {
                int i = ((Number) o1).intValue();
                int i2 = ((Number) o2).intValue();
                BoardViewModel model = (BoardViewModel) this.receiver;
                StateHolder stateFlow = model.state;
                HistoryDeque history = model.history;
                BoardState current = (BoardState) stateFlow.getValue();
                GameStatus status = current.status;
                List grid = current.cells;
                // Toggling works only while playing on a non-empty grid, and a ZEUS cell is never
                // toggled.
                if (status == GameStatus.PLAYING) {
                    if (!grid.isEmpty()) {
                        if (((List) grid.get(i)).get(i2) != Cell.ZEUS) {
                            history.addLast(((BoardState) stateFlow.getValue()).cells);
                            // Undo history keeps at most 40 grids; the oldest one is dropped
                            // first.
                            if (history.count() > 40) history.removeFirst();
                            Cell[][] grid2D = BoardViewModel.toGrid(((BoardState) stateFlow.getValue()).cells);
                            Cell[] row = grid2D[i];
                            row[i2] = row[i2] == Cell.MARK ? Cell.EMPTY : Cell.MARK;
                            Object snapshot;
                            BoardState it;
                            ArrayList rows;
                            boolean canUndo;
                            EmptyCellSet mode;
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
            case 2: {
                int i = ((Number) o1).intValue();
                int i2 = ((Number) o2).intValue();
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
                // Tapping a cell that already holds ZEUS costs nothing and changes nothing.
                if (((List) grid.get(i)).get(i2) == Cell.ZEUS) {
                    return NoResult.INSTANCE;
                }
                encoder.getClass();
                ArrayList solution = puzzle.solution;
                int[] int2D = CollectionHelpers.toIntArray(solution);
                boolean isProperPlacement = ZeusNative.isSolutionCell(int2D, i, i2);
                EmptyCellSet mode = EmptyCellSet.INSTANCE;
                if (isProperPlacement) {
                    int[] array = BoardEncoder.encodeCells(grid);
                    int[] int3D = BoardEncoder.encodeRegions(puzzle);
                    int[] int4D = CollectionHelpers.toIntArray(solution);
                    boolean collision = ZeusNative.wouldConflict(puzzle.size, array, int3D, int4D, i, i2);
                    // A solution cell that would conflict falls through to the life-loss path
                    // below, the same as a wrong cell.
                    if (!collision) {
                        history.addLast(((BoardState) stateFlow.getValue()).cells);
                        if (history.count() > 40) history.removeFirst();
                        Cell[][] grid2D = BoardViewModel.toGrid(grid);
                        grid2D[i][i2] = Cell.ZEUS;
                        if (state.autoMark) {
                            ArrayList thirdBundle = new ArrayList(grid2D.length);
                            for (Cell[] row : grid2D) {
                                thirdBundle.add(ArrayUtils.toList(row));
                            }
                            int[] array2 = BoardEncoder.encodeCells(thirdBundle);
                            int[] int3D2 = BoardEncoder.encodeRegions(puzzle);
                            int[] int4D2 = CollectionHelpers.toIntArray(solution);
                            // The result holds (row, col) pairs, so its length is expected to be
                            // even.
                            int[] cellBuffer = ZeusNative.autoMarkCells(puzzle.size, array2, int3D2, int4D2, i, i2);
                            int bufCount = cellBuffer.length / 2;
                            GrowableList marks = new GrowableList(bufCount);
                            int i3 = 0;
                            while (i3 < cellBuffer.length) {
                                marks.add(new CellPos(cellBuffer[i3], cellBuffer[i3 + 1]));
                                i3 += 2;
                            }
                            ListIterator iterator = CollectionUtils.build(marks).listIterator(0);
                            while (true) {
                                GrowableListIterator cursor = (GrowableListIterator) iterator;
                                if (!cursor.hasNext()) {
                                    break;
                                }
                                CellPos markPos = (CellPos) cursor.next();
                                Cell[] markRow = grid2D[markPos.row];
                                int col = markPos.col;
                                // Auto-marking fills only EMPTY cells and leaves existing marks
                                // and ZEUS cells alone.
                                if (markRow[col] == Cell.EMPTY) {
                                    markRow[col] = Cell.MARK;
                                }
                            }
                        }
                        ArrayList list3 = new ArrayList(grid2D.length);
                        for (Cell[] row2 : grid2D) {
                            list3.add(ArrayUtils.toList(row2));
                        }
                        int[] cellCodes = BoardEncoder.encodeCells(list3);
                        int[] solutionCodes = CollectionHelpers.toIntArray(solution);
                        boolean complete = ZeusNative.isComplete(puzzle.size, cellCodes, solutionCodes);
                        Object snapshot;
                        BoardState it2;
                        int placed;
                        boolean canUndo;
                        GameStatus nextStatus;
                        do {
                            snapshot = stateFlow.getValue();
                            it2 = (BoardState) snapshot;
                            placed = ZeusNative.placedCount(BoardEncoder.encodeCells(list3));
                            canUndo = !history.isEmpty();
                            nextStatus = complete ? GameStatus.WON : GameStatus.PLAYING;
                        } while (!stateFlow.compareAndSet(snapshot, BoardState.copy(it2, 0, 0, null, list3, 0, nextStatus, mode, mode, null, canUndo, placed, false, false, 6167)));
                        if (!complete) return NoResult.INSTANCE;
                        // Records lives as read before the tap, clamped to 0 for the sound state.
                        model.recordResult(state.levelId, lives);
                        sfx.stop();
                        if (lives < 0) {
                            lives = 0;
                        }
                        sfx.lives = lives;
                        if (lives != 0) {
                            // MediaPlayer.create returns null when playback can't be prepared, and
                            // sfx.player then holds null.
                            MediaPlayer winSound = MediaPlayer.create(sfx.context, R.raw.zeus_bark);
                            if (winSound != null) {
                                winSound.setOnCompletionListener(new CompletionListener(sfx, 1));
                                winSound.start();
                            } else {
                                winSound = null;
                            }
                            sfx.player = winSound;
                        }
                        BoardState won = (BoardState) stateFlow.getValue();
                        CoroutineUtils.launch(CollectionUtils.scopeOf(model), null, new StateTask(model, won, null, 18), 3);
                        return NoResult.INSTANCE;
                    }
                }
                // Lives never go below 0; reaching 0 ends the game as LOST.
                int nextLives = Math.max(0, ((BoardState) stateFlow.getValue()).lives - 1);
                boolean isFatalBounce = nextLives == 0;
                Object snapshot;
                BoardState it;
                Set hintSet;
                String msg;
                do {
                    snapshot = stateFlow.getValue();
                    it = (BoardState) snapshot;
                    // The hint set highlights only the tapped cell.
                    hintSet = SetUtils.singleton(new CellPos(i, i2));
                    msg = isFatalBounce ? "Zeus slipped away. Try this board again." : "Not Zeus. That costs a life.";
                } while (!stateFlow.compareAndSet(snapshot, BoardState.copy(it, 0, 0, null, null, nextLives, isFatalBounce ? GameStatus.LOST : GameStatus.PLAYING, mode, hintSet, msg, false, 0, false, false, 7695)));
                if (isFatalBounce) {
                    model.recordResult(((BoardState) stateFlow.getValue()).levelId, 0);
                    sfx.stop();
                    MediaPlayer failSound = MediaPlayer.create(sfx.context, R.raw.dog_whines);
                    if (failSound != null) {
                        failSound.setOnCompletionListener(new CompletionListener(sfx, 0));
                        failSound.start();
                    } else {
                        failSound = null;
                    }
                    sfx.player = failSound;
                }
                TaskHandle hintJob = model.hintJob;
                if (hintJob != null) {
                    // Cancelling the previous hint job first leaves at most one running.
                    hintJob.cancel(null);
                }
                model.hintJob = CoroutineUtils.launch(CollectionUtils.scopeOf(model), null, new BoardTask(1, null, model), 3);
                return NoResult.INSTANCE;
            }
            // Runs block against the receiver database; the default case does the same.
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
