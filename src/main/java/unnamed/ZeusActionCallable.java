/*
 * Function reference bound to a receiver, whose invoke runs one of ten actions chosen by
 * functionId. The actions are: opening a content-capture session holder for a view, computing a
 * lazy value, delivering pending focus events and clearing the tracker, resolving a focus target,
 * four board actions (reset, undo, hint, new game at the current level), and shutting down a
 * database. Ids 4 and 8 both call resetPuzzle. Board changes use compareAndSet retry loops on the
 * view model's state, rebuilding the copy from the newest value when another writer wins. Any
 * Throwable escaping an action is rethrown as is.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import com.fireflytechnologies.zeusdoku.domain.engine.ZeusNative;

import java.io.Closeable;
import java.util.List;

public final class ZeusActionCallable extends BoundFunctionRef implements NoArgFunction {
    /**
     * Values 0 to 8 each have their own case, and any other value runs the database shutdown.
     */
    public final int functionId;

    public ZeusActionCallable(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int functionId) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.functionId = functionId;
    }

    @Override
    public final Object invoke() {
        try {
            NoResult unit = NoResult.INSTANCE;
            Object target = this.receiver;
            switch (functionId) {
                case 0:
                    {
                        View view = (View) target;
                        ContentCaptureSessionHolder holder = null;
                        // On API 30 and above the view is prepared before its session is read.
                        if (Build.VERSION.SDK_INT >= 30) {
                            ViewContentCaptureCompat.prepare(view);
                        }
                        ContentCaptureSession contentCaptureSession = view.getContentCaptureSession();
                        if (contentCaptureSession != null) {
                            holder = new ContentCaptureSessionHolder();
                            holder.session = contentCaptureSession;
                            holder.view = view;
                        }
                        // Null when the view has no content-capture session; otherwise a holder
                        // pairing the session with its view.
                        return holder;
                    }
                case 1:
                    return ((LazyValueHolder) target).computeValue();
                case 2:
                    {
                        FocusInvalidationTracker tracker = (FocusInvalidationTracker) target;
                        NodeHashSet focusTargetNodes = tracker.focusTargetNodes;
                        NodeHashSet focusEventNodes = tracker.focusEventNodes;
                        FocusOwnerState focusOwner = tracker.focusOwner;
                        FocusTarget activeTarget = focusOwner.getActiveFocusTarget();
                        FocusStateKind inactive = FocusStateKind.Inactive;
                        // With no active focus target, every pending event node is told it is
                        // inactive.
                        if (activeTarget == null) {
                            // Walks the set's metadata groups and notifies every occupied slot.
                            Object[] elements = focusEventNodes.elements;
                            long[] metadata = focusEventNodes.metadata;
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = metadata[group];
                                    // A group is skipped only when every control byte has its high
                                    // bit set and its low bit clear. Any other byte sends the group
                                    // through the slot loop.
                                    if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                                        // Equals 8 for each group before lastGroup and 7 for
                                        // lastGroup: when group < lastGroup the difference is
                                        // negative, its complement is nonnegative and the shift
                                        // gives 0; when group == lastGroup, ~0 is -1 and the shift
                                        // gives 1. With metadata of length 3, lastGroup is 1, so
                                        // group 0 checks 8 slots and group 1 checks 7.
                                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            // A control byte below 128 marks an occupied slot
                                            // whose element sits at group × 8 + slot; for example,
                                            // group 1, slot 2 is element 10.
                                            if ((word & 0xffL) < 128L) {
                                                ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                            }
                                            // Brings the next slot's control byte into the low
                                            // eight bits.
                                            word >>= 8;
                                        }
                                        // Only the last group scans fewer than eight slots, so
                                        // this exits after it.
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else if (activeTarget.isAttached) {
                            // Reached only for an attached target; a detached target skips both
                            // notification passes and goes straight to the clearing below, so
                            // pending event nodes get no event. A target that is itself pending is
                            // invalidated before its state is read.
                            if (focusTargetNodes.contains(activeTarget)) {
                                activeTarget.invalidateFocus();
                            }
                            // Read after the invalidation, so ancestors are notified with the
                            // refreshed state.
                            FocusStateKind activeState = activeTarget.getFocusState();
                            if (!activeTarget.node.isAttached) {
                                StateChecks.fail("visitAncestors called on an unattached node");
                            }
                            ModifierNode current = activeTarget.node;
                            LayoutTreeNode layoutNode = NodeUtils.requireLayoutNode(activeTarget);
                            // Counts nodes carrying bit 0x400 along the path, the target's own
                            // node included; once the count exceeds 1, event nodes further up
                            // receive ActiveParent instead of the target's state.
                            int targetCount = 0;
                            while (layoutNode != null) {
                                // A layout node whose head aggregate has neither bit of 0x1400 is
                                // passed over without walking its chain.
                                if ((layoutNode.nodes.head.aggregateChildKindSet & 0x1400) != 0) {
                                    for (; current != null; current = current.parent) {
                                        int kindSet = current.kindSet;
                                        if ((kindSet & 0x1400) != 0) {
                                            if ((kindSet & 0x400) != 0) {
                                                targetCount++;
                                            }
                                            // Only nodes still in the pending set are notified.
                                            // Example: the target's own event node sees count 1
                                            // and gets the target state; after a parent with bit
                                            // 0x400 raises the count to 2, event nodes above it
                                            // get ActiveParent.
                                            if (current instanceof FocusEventNode && focusEventNodes.contains(current)) {
                                                if (targetCount <= 1) {
                                                    ((FocusEventNode) current).onFocusEvent(activeState);
                                                } else {
                                                    ((FocusEventNode) current).onFocusEvent(FocusStateKind.ActiveParent);
                                                }
                                                // Removal gives each node a single event and keeps
                                                // it out of the inactive sweep that follows.
                                                focusEventNodes.remove(current);
                                            }
                                        }
                                    }
                                }
                                // Moves to the parent layout node and restarts from the tail of
                                // its chain; the walk ends when getParentNode returns null.
                                layoutNode = layoutNode.getParentNode();
                                if (layoutNode != null) {
                                    NodeChain nodes = layoutNode.nodes;
                                    if (nodes != null) {
                                        current = nodes.tail;
                                        continue;
                                    }
                                }
                                current = null;
                            }
                            // Any event node not reached above is reset to inactive.
                            Object[] elements = focusEventNodes.elements;
                            // Same group scan as above, now reaching only the event nodes not
                            // notified on the ancestor path.
                            long[] metadata = focusEventNodes.metadata;
                            int lastGroup = metadata.length - 2;
                            if (lastGroup >= 0) {
                                int group = 0;
                                while (true) {
                                    long word = metadata[group];
                                    if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                                        int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                        for (int slot = 0; slot < slotCount; slot++) {
                                            if ((word & 0xffL) < 128L) {
                                                ((FocusEventNode) elements[(group << 3) + slot]).onFocusEvent(inactive);
                                            }
                                            word >>= 8;
                                        }
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastGroup) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        }
                        // Owner focus is cleared when nothing is focused or the root target ended
                        // up inactive.
                        if (focusOwner.getActiveFocusTarget() == null || focusOwner.rootFocusTarget.getFocusState() == inactive) {
                            focusOwner.clearOwnerFocus();
                        }
                        // Both pending sets are emptied and the scheduled flag reset, so the
                        // tracker starts empty for the next invalidation.
                        focusTargetNodes.clear();
                        focusEventNodes.clear();
                        tracker.invalidationScheduled = false;
                        return unit;
                    }
                case 3:
                    return FocusTarget.resolve(((FocusTargetHolder) target).target);
                // Same action as id 8.
                case 4:
                    ((BoardViewModel) target).resetPuzzle();
                    return unit;
                case 5:
                    {
                        BoardViewModel viewModel = (BoardViewModel) target;
                        StateHolder uiState = viewModel.state;
                        HistoryDeque undoStack = viewModel.history;
                        // Pops the newest snapshot; it is removed even when no puzzle is loaded,
                        // and the state is then left unchanged.
                        List previousCells = (List) (!undoStack.isEmpty() ? undoStack.removeLast() : null);
                        if (previousCells != null && ((BoardState) uiState.getValue()).puzzle != null) {
                            Object current;
                            BoardState state;
                            int placedCount;
                            boolean canUndo;
                            // Retry loop: reads the current state and builds a copy with the
                            // previous cells, status PLAYING and both passed cell sets emptied. It
                            // retries if another writer replaced the state in between.
                            do {
                                current = uiState.getValue();
                                state = (BoardState) current;
                                viewModel.encoder.getClass();
                                // The placed count is recomputed from the restored cells by the
                                // native engine on each attempt.
                                placedCount = ZeusNative.placedCount(BoardEncoder.encodeCells(previousCells));
                                // canUndo stays true only while older snapshots remain, so undoing
                                // the last one sets it to false.
                                canUndo = !undoStack.isEmpty();
                            } while (!uiState.compareAndSet(current,
                                    BoardState.copy(state, 0, 0, null, previousCells, 0, GameStatus.PLAYING, EmptyCellSet.INSTANCE,
                                    EmptyCellSet.INSTANCE, null, canUndo, placedCount, false, false, 6167)));
                        }
                        return unit;
                    }
                case 6:
                    {
                        BoardViewModel viewModel = (BoardViewModel) target;
                        StateHolder uiState = viewModel.state;
                        BoardState value = (BoardState) uiState.getValue();
                        Puzzle puzzle = value.puzzle;
                        // A hint is computed only for a loaded puzzle in PLAYING status; otherwise
                        // nothing changes.
                        if (puzzle != null && value.status == GameStatus.PLAYING) {
                            BoardEncoder encoder = viewModel.encoder;
                            List placements = value.cells;
                            encoder.getClass();
                            placements.getClass();
                            // The native engine receives the board size, encoded cells, encoded
                            // regions and the solution as ints, and returns an empty array when it
                            // has no hint.
                            int[] hintData = ZeusNative.findHint(puzzle.size, BoardEncoder.encodeCells(placements),
                                    BoardEncoder.encodeRegions(puzzle), CollectionHelpers.toIntArray(puzzle.solution));
                            Hint hint = null;
                            if (hintData.length != 0) {
                                // A non-empty result must hold at least kind, row and column, at
                                // indices 0, 1 and 2.
                                int row = hintData[1];
                                int column = hintData[2];
                                List cells = ListHelpers.listOf(new CellPos(row, column));
                                int kind = hintData[0];
                                // Kind 1 yields a MARK hint and kind 2 a PLACE hint; any other
                                // kind leaves hint null, which leads to the no-forced-move
                                // message.
                                if (kind != 1) {
                                    if (kind == 2) {
                                        // An optional fourth value tells which line holds the square: 0 row, 1 column.
                                        Integer scope = null;
                                        // Example: [2, 3, 4, 1] places at row 3, column 4 with the
                                        // word column, while [2, 3, 4] or a scope of 2 falls back
                                        // to color.
                                        if (3 < hintData.length) {
                                            scope = hintData[3];
                                        }
                                        String message = "Only one safe square left in this " + (scope == null
                                                || scope.intValue() != 0
                                                ? scope == null || scope.intValue() != 1 ? "color" : "column" : "row")
                                                + ".";
                                        hint = new Hint(HintType.PLACE, cells, message);
                                    }
                                } else {
                                    hint = new Hint(HintType.MARK, cells, "This square cannot hold Zeus \u2014 mark it out.");
                                }
                            }
                            // With no hint the cell-set argument is emptied and the fallback text
                            // is passed; otherwise the hint's cells, as a set, and its message are
                            // passed with the same mask.
                            if (hint == null) {
                                Object current;
                                while (!uiState.compareAndSet(current = uiState.getValue(),
                                        BoardState.copy((BoardState) current, 0, 0, null, null, 0, null, EmptyCellSet.INSTANCE, null,
                                        "No forced move right now. Keep marking squares Zeus cannot occupy.", false, 0,
                                        false, false, 7871))) {}
                            } else {
                                Object current;
                                while (!uiState.compareAndSet(current = uiState.getValue(),
                                        BoardState.copy((BoardState) current, 0, 0, null, null, 0, null, CollectionHelpers.toSet(hint.cells), null,
                                        hint.message, false, 0, false, false, 7871))) {}
                            }
                        }
                        return unit;
                    }
                case 7:
                    {
                        BoardViewModel viewModel = (BoardViewModel) target;
                        BoardState value = (BoardState) viewModel.state.getValue();
                        // Starts a new game with the current state's size and level, passing false
                        // as the third argument.
                        viewModel.newGame(value.size, value.levelId, false);
                        return unit;
                    }
                case 8:
                    ((BoardViewModel) target).resetPuzzle();
                    return unit;
                default:
                    {
                        // Shuts down in order: cancel the coroutine scope, stop the invalidation
                        // tracker, close the connection pool, then close the open helper if one
                        // exists.
                        PersistenceDatabase database = (PersistenceDatabase) target;
                        ContextBoundScope coroutineScope = database.coroutineScope;
                        // An unset scope fails before anything is shut down; an unset connection
                        // manager fails only after the scope is cancelled and the tracker stopped.
                        if (coroutineScope == null) {
                            CommonHelpers.throwUninitialized("coroutineScope");
                            throw null;
                        }
                        SharedHelpers.cancelScope(coroutineScope, null);
                        database.stopInvalidationTracker();
                        DatabaseConnectionManager connectionManager = database.connectionManager;
                        if (connectionManager == null) {
                            CommonHelpers.throwUninitialized("connectionManager");
                            throw null;
                        }
                        connectionManager.connectionPool.close();
                        Closeable openHelper = connectionManager.openHelper;
                        // The open helper is optional; without one only the pool is closed.
                        if (openHelper != null) {
                            openHelper.close();
                        }
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike leave invoke unchanged, neither wrapped nor
            // logged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as those from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
