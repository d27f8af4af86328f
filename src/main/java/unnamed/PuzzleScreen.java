/*
 * Draws a game: header lines, a grid of tappable cells coloured by region, the Undo, Hint and
 * Reset row, end-of-game buttons, and Back. Opening an entry starts its board in the view model,
 * and the screen then redraws from the collected state. Cell taps, long presses and buttons all
 * call view model methods by name through action handlers.
 */
package unnamed;

import java.util.List;

public final class PuzzleScreen {
    // One distinct colour per region (sizes up to 8).
    static final int[] COLORS = {0xffef9a9a, 0xff90caf9, 0xffa5d6a7, 0xfffff59d, 0xffce93d8, 0xffffcc80, 0xff80deea, 0xffbcaaa4};

    public static void show(NoArgFunction onBack, TwoArgFunction onNext, Object modifier, CompositionComposer c, int changed) {
        BoardViewModel vm = SharedHelpers.viewModel(c);
        BackStackEntry entry = (BackStackEntry) c.currentLocalMap().get(BackStackEntry.class);
        // Opening (size, level) starts that board, unless it is the one in play.
        c.remember(entry, () -> {
            BoardState s = (BoardState) vm.state.getValue();
            if (s.puzzle == null || s.size != entry.size || s.levelId != entry.level || s.status != GameStatus.PLAYING) {
                vm.newGame(entry.size, entry.level, false);
            }
            return entry;
        });
        BoardState s = (BoardState) c.collect(vm.state, vm.state.getValue());
        Material.text(c, "Size " + s.size + " x " + s.size + ", level " + s.levelId);
        Material.text(c, "Lives: " + s.lives + "   Zeus placed: " + s.placedCount + " of " + s.size);
        Material.text(c, s.status == GameStatus.WON ? "Solved!" : s.message != null ? s.message : "");
        Cell[][] grid = BoardViewModel.toGrid(s.cells);
        Material.column(c);
        for (int r = 0; r < grid.length; r++) {
            Material.row(c);
            for (int col = 0; col < grid[r].length; col++) {
                int row = r, column = col;
                CellPos pos = new CellPos(r, col);
                List regions = s.puzzle != null ? s.puzzle.regions : null;
                // Indexes the row-major regions at r * size + col; with no puzzle every cell takes
                // the first colour.
                int region = regions != null ? ((Number) regions.get(r * grid.length + col)).intValue() : 0;
                // An error outline takes precedence over a hint outline, and 0 draws none.
                int border = s.errorCells.contains(pos) ? 0xffd50000 : s.hintCells.contains(pos) ? 0xff0d47a1 : 0;
                Material.cell(c, COLORS[region % COLORS.length], border, grid[r][col] == Cell.ZEUS ? "Z" : grid[r][col] == Cell.MARK ? "x" : "",
                        () -> new BoardActionHandler(2, vm, BoardViewModel.class, "onCellTap", "onCellTap(II)V", 0, 0, 2).apply(row, column),
                        () -> new BoardActionHandler(2, vm, BoardViewModel.class, "onCellLongPress", "onCellLongPress(II)V", 0, 0, 1).apply(row, column));
            }
            c.endGroup(true);
        }
        c.endGroup(true);
        Material.row(c);
        Material.button(c, "Undo", action(vm, "undo", 5));
        Material.button(c, "Hint", action(vm, "hint", 6));
        Material.button(c, "Reset", action(vm, "reset", 4));
        c.endGroup(true);
        // The buttons for the game's end, in a group of their own.
        c.startReplaceGroup(700 + s.status.ordinal());
        if (s.status == GameStatus.LOST) {
            Material.button(c, "Try again", action(vm, "tryAgain", 8));
        } else if (s.status == GameStatus.WON) {
            // Next asks for the following level at the same size.
            Material.button(c, "Next", () -> onNext.invoke(s.size, s.levelId + 1));
            Material.button(c, "Play again", action(vm, "playAgain", 7));
        }
        c.endGroup(false);
        Material.button(c, "Back", onBack);
    }

    static NoArgFunction action(BoardViewModel vm, String name, int id) {
        // The descriptor is the name plus ()V, a method with no arguments and a void result.
        return new ZeusActionCallable(0, vm, BoardViewModel.class, name, name + "()V", 0, 0, id);
    }
}
