/*
 * Exercises the puzzle's view model under Robolectric. setUp registers fake media for the two
 * sound resources, builds a fresh view model through DatabaseComponent and starts a 5x5 level-1
 * game. Each test then drives the game only through the cell action handler and numbered commands.
 * The helpers re-read the current BoardState on every call, so a snapshot captured earlier stays
 * the old object and can be compared by identity to prove that an action published nothing. Stored
 * results and level progress are checked through the settings DAO, and sounds through the media
 * player shadow.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static unnamed.Cell.*;
import static unnamed.GameStatus.*;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import com.fireflytechnologies.zeusdoku.R;
import com.fireflytechnologies.zeusdoku.domain.engine.ZeusNative;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(ZeusTestRunner.class)
public class GameTest {
    Context ctx = RuntimeEnvironment.getApplication();
    BoardViewModel vm;
    SettingsDao dao;

    @Before public void setUp() {
        ShadowEnvironment.addExternalDir("sdcard");
        // The shadow player can only prepare a data source that has registered media info, so both
        // sounds get a 100 ms duration with no preparation delay.
        for (int id : new int[] {R.raw.zeus_bark, R.raw.dog_whines})
            ShadowMediaPlayer.addMediaInfo(src(id), new ShadowMediaPlayer.MediaInfo(100, 0));
        vm = new DatabaseComponent(ctx).boardViewModel();
        dao = vm.store.getSettingsDao();
        // Every test starts from the same 5x5 level-1 board.
        vm.newGame(5, 1, false);
    }

    DataSource src(int id) { return DataSource.toDataSource("android.resource://" + ctx.getPackageName() + "/" + id); }
    BoardState s() { return (BoardState) vm.state.getValue(); }
    int sol(int r) { return (Integer) s().puzzle.solution.get(r); }
    /**
     * A column in row r that is never the solution: adding 2 modulo 5 cannot return to the same
     * column, so solution 4 gives column 1.
     */
    int off(int r) { return (sol(r) + 2) % 5; }
    Cell at(int r, int c) { return (Cell) ((List) s().cells.get(r)).get(c); }
    /**
     * Marking and placing go through the same handler on onCellTap and differ only in the branch
     * passed: 1 for mark, 2 for tap.
     */
    void act(int branch, int r, int c) { new BoardActionHandler(2, vm, BoardViewModel.class, "onCellTap", "onCellTap(II)V", 0, 0, branch).apply(r, c); }
    void tap(int r, int c) { act(2, r, c); }
    void mark(int r, int c) { act(1, r, c); }
    void call(int id) { new ZeusActionCallable(0, vm, BoardViewModel.class, "f", "f()V", 0, 0, id).invoke(); }
    /**
     * Three wrong taps from full lives end the game; off(4) is never row 4's solution, so each tap
     * costs a life.
     */
    void lose() { for (int i = 0; i < 3; i++) tap(4, off(4)); }
    static void eq(Object a, Object b) { assertEquals(a, b); }
    /**
     * Advances the main looper 1.6 s so that delayed main-thread work, such as clearing error
     * highlights and messages, has run.
     */
    void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); }

    @Test public void newGameBoard() {
        Puzzle p = s().puzzle;
        int[] perRegion = new int[5];
        for (int r = 0; r < 5; r++) {
            // Regions are stored row-major, so cell (r, c) is index r*5+c; counting the region
            // under each row's solution cell once per row proves there is one Zeus per region.
            perRegion[(Integer) p.regions.get(r * 5 + sol(r))]++;
            // Solution columns in adjacent rows differ by more than one, so no two Zeus touch
            // diagonally.
            if (r > 0) assertTrue(Math.abs(sol(r) - sol(r - 1)) > 1);
            for (int c = 0; c < 5; c++) eq(EMPTY, at(r, c));
        }
        assertArrayEquals(new int[] {1, 1, 1, 1, 1}, perRegion);
        // Five distinct solution columns mean one Zeus per column, and five distinct region ids
        // mean exactly five regions.
        eq(List.of(5, 5), List.of(new HashSet(p.solution).size(), new HashSet(p.regions).size()));
        eq(List.of(3, PLAYING, true), List.of(s().lives, s().status, s().autoMark));
        // The mark leaves history non-empty, so the next check shows that newGame cleared it.
        mark(0, 0);
        dao.setAutoMark(false);
        // The new game takes its auto-mark flag from the DAO setting just changed, and with true
        // as the third argument it keeps the same solution and regions.
        vm.newGame(5, 1, true);
        eq(List.of(true, false), List.of(vm.history.isEmpty(), s().autoMark));
        eq(List.of(p.solution, p.regions), List.of(s().puzzle.solution, s().puzzle.regions));
        vm.newGame(5, 2, false);
        // Level 2 only has to differ in its solution or in its regions, not in both.
        assertFalse(p.solution.equals(s().puzzle.solution) && p.regions.equals(s().puzzle.regions));
        assertThrows(IllegalArgumentException.class, () -> vm.newGame(3, 1, false));
    }

    @Test public void markToggles() {
        mark(0, off(0));
        // Each toggle is its own history entry, which is why two toggles leave a count of 2.
        eq(List.of(MARK, true), List.of(at(0, off(0)), s().canUndo));
        mark(0, off(0));
        eq(EMPTY, at(0, off(0)));
        eq(2, vm.history.count());
        tap(0, sol(0));
        BoardState before = s();
        mark(0, sol(0));
        // Marking a placed Zeus publishes no new state, so the snapshot is the very same object.
        assertSame(before, s());
        lose();
        before = s();
        mark(1, 0);
        // Once the game is lost, marks are ignored in the same way.
        assertSame(before, s());
    }

    @Test public void placeAndWrongTap() {
        tap(0, sol(0));
        eq(List.of(ZEUS, 1, true), List.of(at(0, sol(0)), s().placedCount, s().canUndo));
        List reg = s().puzzle.regions;
        // With auto-mark on, placing at (0, z) marks the rest of row 0, column z, the two diagonal
        // neighbours in row 1 and the rest of z's region; for z = 2 that includes (1, 1) and (1,
        // 3).
        for (int i = 1; i < 25; i++) {
            int r = i / 5, c = i % 5, z = sol(0);
            boolean blocked = r == 0 || c == z || r == 1 && Math.abs(c - z) == 1 || reg.get(i).equals(reg.get(z));
            if (i != z) eq(blocked ? MARK : EMPTY, at(r, c));
        }
        // Tapping an already placed Zeus costs nothing.
        tap(0, sol(0));
        eq(3, s().lives);
        // (1, sol(0)) was auto-marked in the Zeus's column, yet tapping it still costs a life and
        // flags it as an error.
        tap(1, sol(0));
        eq(2, s().lives);
        eq(Collections.singleton(new CellPos(1, sol(0))), s().errorCells);
        eq("Not Zeus. That costs a life.", s().message);
        idle();
        assertTrue(s().errorCells.isEmpty());
        assertNull(s().message);
    }

    @Test public void loseAndWin() {
        lose();
        eq(List.of(LOST, 0), List.of(s().status, s().lives));
        eq("Zeus slipped away. Try this board again.", s().message);
        // recentResults lists the newest result first, which is why get(0) is this game's result
        // here and the win's result later.
        eq(0, dao.recentResults(5).get(0).status);
        eq(src(R.raw.dog_whines), shadowOf(vm.sounds.player).getDataSource());
        idle();
        // Unlike the error message, the loss message survives the delayed clearing.
        assertNotNull(s().message);
        // After command 8 one more wrong tap and then five solution taps still win, so the command
        // left at least two lives.
        call(8);
        tap(4, off(4));
        for (int r = 0; r < 5; r++) tap(r, sol(r));
        eq(List.of(WON, 5), List.of(s().status, s().placedCount));
        eq(2, dao.recentResults(5).get(0).status);
        eq(src(R.raw.zeus_bark), shadowOf(vm.sounds.player).getDataSource());
        assertTrue(vm.sounds.player.isPlaying());
        idle();
        // The stored level for size 5 advances only after the delayed work has run.
        eq(2, dao.currentLevel(5));
    }

    @Test public void undo() {
        mark(0, off(0));
        List marked = s().cells;
        tap(0, sol(0));
        call(5);
        // Undoing the placement restores the exact cell list from before it, which also removes
        // the auto-marks the placement added.
        eq(marked, s().cells);
        eq(List.of(0, true), List.of(s().placedCount, s().canUndo));
        call(5);
        eq(List.of(EMPTY, false), List.of(at(0, off(0)), s().canUndo));
        // Both undos emptied the history, so 45 toggles show that history is capped at 40 entries.
        for (int i = 0; i < 45; i++) mark(1, 0);
        eq(40, vm.history.count());
    }

    @Test public void hints() {
        // With auto-mark off, the board holds only the test's own marks, so each hint depends on
        // those alone.
        dao.setAutoMark(false);
        vm.newGame(5, 1, false);
        tap(0, sol(0));
        call(6);
        eq("This square cannot hold Zeus \u2014 mark it out.", s().message);
        eq(0, ((CellPos) s().hintCells.iterator().next()).row);
        // Command 4 returns to an empty board on the same puzzle, as resetAndRestart checks, so
        // each hint case starts clean.
        call(4);
        for (int c = 0; c < 5; c++) if (c != sol(0)) mark(0, c);
        call(6);
        eq("Only one safe square left in this row.", s().message);
        eq(Collections.singleton(new CellPos(0, sol(0))), s().hintCells);
        call(4);
        // Marking column 0 in every row whose solution lies elsewhere leaves a single safe square
        // in that column.
        for (int r = 0; r < 5; r++) if (sol(r) != 0) mark(r, 0);
        call(6);
        eq("Only one safe square left in this column.", s().message);
        // Marking every empty square leaves nothing to deduce.
        for (int i = 0; i < 25; i++) if (at(i / 5, i % 5) == EMPTY) mark(i / 5, i % 5);
        call(6);
        eq("No forced move right now. Keep marking squares Zeus cannot occupy.", s().message);
        assertTrue(s().hintCells.isEmpty());
    }

    @Test public void resetAndRestart() {
        Puzzle p = s().puzzle;
        tap(0, sol(0));
        // A wrong tap costs a life, so that reset's restoring of lives can be seen.
        tap(1, sol(0));
        call(4);
        assertSame(p, s().puzzle);
        eq(List.of(3, 0, EMPTY, false), List.of(s().lives, s().placedCount, at(0, sol(0)), s().canUndo));
        tap(0, sol(0));
        // Command 7 builds a new Puzzle object with the same regions and an empty board.
        call(7);
        assertNotSame(p, s().puzzle);
        eq(p.regions, s().puzzle.regions);
        eq(EMPTY, at(0, sol(0)));
    }

    @Test public void sounds() {
        SoundPlayer sp = vm.sounds;
        lose();
        MediaPlayer whine = sp.player;
        // Completion of the current player, once the looper idles, releases it and drops the
        // reference.
        shadowOf(whine).invokeCompletionListener();
        idle();
        assertNull(sp.player);
        eq(END, shadowOf(whine).getState());
        MediaPlayer old = MediaPlayer.create(ctx, R.raw.zeus_bark), cur = MediaPlayer.create(ctx, R.raw.zeus_bark);
        cur.start();
        sp.player = cur;
        // A completion from a player that is not the current one releases only that player and
        // leaves the current one in place.
        new CompletionListener(sp, 1).onCompletion(old);
        idle();
        assertSame(cur, sp.player);
        eq(END, shadowOf(old).getState());
        sp.stop();
        assertNull(sp.player);
        eq(END, shadowOf(cur).getState());
    }

    @Test public void engine() throws Exception {
        // Class.forName initialises LibraryLoader before any ZeusNative call.
        Class.forName("unnamed.LibraryLoader");
        // A 4x4 board: sol gives each row's column, reg holds row-major region ids, and the native
        // arrays use 2 for a placed Zeus and 1 for a mark, as later lines show.
        int[] sol = {1, 3, 0, 2}, reg = {0, 0, 1, 1, 0, 1, 1, 1, 2, 2, 1, 3, 2, 2, 3, 3}, cells = new int[16], marked = new int[16];
        assertTrue(ZeusNative.isSolutionCell(sol, 1, 3));
        assertFalse(ZeusNative.isSolutionCell(sol, 4, 0));
        cells[1] = 2;
        // A Zeus at cell 1, which is (0, 1), touches (1, 2) diagonally; (2, 3) shares no row,
        // column, region or corner with it.
        assertTrue(ZeusNative.wouldConflict(4, cells, reg, sol, 1, 2));
        assertFalse(ZeusNative.wouldConflict(4, cells, reg, sol, 2, 3));
        // A cells array shorter than the 16 squares reports a conflict.
        assertTrue(ZeusNative.wouldConflict(4, new int[3], reg, sol, 0, 0));
        eq(16, ZeusNative.autoMarkCells(4, cells, reg, sol, 0, 1).length);
        assertArrayEquals(new int[] {1, 0, 0}, ZeusNative.findHint(4, cells, reg, sol));
        for (int i : new int[] {9, 12, 13}) marked[i] = 1;
        assertArrayEquals(new int[] {2, 2, 0, 2}, ZeusNative.findHint(4, marked, reg, sol));
        for (int r = 0; r < 4; r++) cells[r * 4 + sol[r]] = 2;
        assertTrue(ZeusNative.isComplete(4, cells, sol));
        eq(4, ZeusNative.placedCount(cells));
        // An empty solution yields an empty hint.
        eq(0, ZeusNative.findHint(4, cells, reg, new int[0]).length);
    }
}
