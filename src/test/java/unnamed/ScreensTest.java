/*
 * Tests the main activity through its Views. Each test starts the activity (setup and then an idle
 * of the main looper), finds TextViews by exact text anywhere in the decor view tree, clicks them
 * and idles so posted work applies. It then checks both the visible texts and the view model state
 * and settings DAO behind the screen. start may run twice in one test, building a second activity
 * on the same application data, to show what persists from one launch to the next.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fireflytechnologies.zeusdoku.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

/** Drives MainActivity by its Views, one test per job of the screens. */
@RunWith(ZeusTestRunner.class)
public class ScreensTest {
    MainActivity a;

    void start() {
        ShadowEnvironment.addExternalDir("sdcard"); // the primary volume a device has
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void views(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
    }

    List<TextView> all() {
        List<TextView> out = new ArrayList<>();
        views(a.getWindow().getDecorView(), out);
        return out;
    }

    TextView find(String text) {
        // Returns the first match in tree order, or null, which shows turns into a failure message
        // listing every text on screen.
        for (TextView t : all()) if (t.getText().toString().equals(text)) return t;
        return null;
    }

    void shows(String... texts) {
        for (String t : texts) assertNotNull(t + " in " + texts(), find(t));
    }

    void click(String text) {
        shows(text);
        find(text).performClick();
        idle();
    }

    String texts() {
        StringBuilder b = new StringBuilder();
        for (TextView t : all()) b.append(t.getText()).append('|');
        return b.toString();
    }

    BoardState state() {
        return (BoardState) a.component.boardViewModel().state.getValue();
    }

    SettingsDao dao() {
        return a.component.boardViewModel().store.getSettingsDao();
    }

    // The board's cells, row-major.
    List<TextView> cells() {
        List<TextView> out = new ArrayList<>();
        // Any TextView with a GradientDrawable background counts as a cell; the count of 25 in
        // puzzlePlaysThroughItsButtons checks that nothing else matched.
        for (TextView t : all()) if (t.getBackground() instanceof GradientDrawable) out.add(t);
        return out;
    }

    int stroke(TextView cell) {
        return shadowOf((GradientDrawable) cell.getBackground()).getStrokeColor();
    }

    void tap(int r, int c, boolean longPress) {
        // The cells are row-major, so (r, c) sits at r*size+c.
        TextView t = cells().get(r * state().size + c);
        if (longPress) t.performLongClick(); else t.performClick();
        idle();
    }

    int sol(int r) {
        return ((Number) state().puzzle.solution.get(r)).intValue();
    }

    @Test
    public void startShowsHomeAndChoosesSize() {
        start();
        shows("ZeusDoku", "Size: 5 x 5", "5 x 5", "6 x 6", "7 x 7", "8 x 8", "Level: 1", "Play", "Levels", "Menu");
        click("7 x 7");
        shows("Size: 7 x 7");
        assertEquals(7, dao().selectedSize());
        assertEquals(7, state().size);
    }

    @Test
    public void firstStartImportsOldPreferencesOnce() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.fireflytechnologies.zeusdoku_preferences", 0);
        // The values are written to the default preferences before the first start so that its
        // import has something to read.
        prefs.edit().putInt("selected_size", 7).putInt("current_level", 3).putBoolean("auto_mark", false).commit();
        start();
        shows("Size: 7 x 7", "Level: 3");
        assertArrayEquals(new int[] {7, 0}, SettingsDao.settings(a.component.boardViewModel().store.getDatabase().connection()));
        assertEquals(3, dao().currentLevel(7));
        assertEquals(7, state().size);
        assertEquals(3, state().levelId);
        // Changing the preferences after the import has no effect on a later start, because the
        // import runs only once.
        prefs.edit().putInt("selected_size", 8).commit();
        start();
        shows("Size: 7 x 7", "Level: 3");
    }

    @Test
    public void destinationsOpenAndBackReturns() {
        start();
        click("Menu");
        shows("Menu", "Auto-mark", "Rules", "About");
        click("Rules");
        shows("Place one Zeus in every row, every column and every colour region.");
        click("Back");
        click("About");
        assertTrue(texts(), texts().contains("ZeusDoku: a logic puzzle."));
        click("Back");
        click("Back");
        click("Levels");
        shows("Levels, size 5 x 5", "Level 1");
        click("Back");
        click("Play");
        shows("Size 5 x 5, level 1");
        // Back from the puzzle returns home with one back-stack entry, and back again finishes the
        // activity.
        a.onBackPressed();
        idle();
        shows("Play", "Levels");
        assertEquals(1, a.navController.backStack.size());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    ToggleButton toggle() {
        for (TextView t : all()) if (t instanceof ToggleButton) return (ToggleButton) t;
        return null;
    }

    @Test
    public void menuToggleShowsAndFlipsAutoMark() {
        start();
        click("Menu");
        ToggleButton t = toggle();
        assertTrue(t.isChecked());
        assertEquals("On", t.getText().toString());
        // A touch screen: the toggle sits in a 48dp row of its own.
        LinearLayout sized = (LinearLayout) t.getParent();
        assertTrue(sized.getMinimumWidth() > 0);
        assertSame(find("Auto-mark").getParent(), sized.getParent());
        t.performClick();
        idle();
        assertEquals("Off", toggle().getText().toString());
        assertFalse(dao().autoMark());
        assertFalse(state().autoMark);
        // Without a touch screen the toggle has no size of its own.
        RuntimeEnvironment.setQualifiers("notouch");
        start();
        click("Menu");
        t = toggle();
        assertSame(find("Auto-mark").getParent(), t.getParent());
        assertFalse(t.isChecked());
        t.performClick();
        idle();
        assertTrue(toggle().isChecked());
        assertTrue(dao().autoMark());
    }

    @Test
    public void levelSelectListsLevelsAndSummary() {
        start();
        dao().setCurrentLevel(5, 3);
        // recordResult's second argument reads back in the summary as lives left, with 0 as lost;
        // the size-6 result is left out of the size-5 summary.
        dao().recordResult(5, 3);
        dao().recordResult(5, 0);
        dao().recordResult(6, 2);
        click("Levels");
        shows("Level 1", "Level 2", "Level 3", "Last 2 games: 1 won with 3 lives, 0 with 2, 0 with 1, 1 lost");
        assertNull(find("Level 4"));
        click("Level 2");
        shows("Size 5 x 5, level 2");
        click("Back");
        shows("Levels, size 5 x 5");
    }

    @Test
    public void puzzlePlaysThroughItsButtons() {
        start();
        click("Play");
        shows("Lives: 3   Zeus placed: 0 of 5");
        assertEquals(25, cells().size());
        int wrong = (sol(1) + 2) % 5;
        // A long press marks the cell with x, and a short tap on a wrong cell costs a life and
        // gives it the error stroke.
        tap(1, wrong, true);
        assertEquals("x", cells().get(5 + wrong).getText().toString());
        tap(0, (sol(0) + 2) % 5, false);
        shows("Lives: 2   Zeus placed: 0 of 5", state().message);
        assertEquals(0xffd50000, stroke(cells().get((sol(0) + 2) % 5)));
        tap(0, sol(0), false);
        assertEquals("Z", cells().get(sol(0)).getText().toString());
        shows("Lives: 2   Zeus placed: 1 of 5");
        click("Undo");
        assertEquals("", cells().get(sol(0)).getText().toString());
        click("Hint");
        shows(state().message);
        CellPos hint = (CellPos) state().hintCells.iterator().next();
        assertEquals(0xff0d47a1, stroke(cells().get(hint.row * 5 + hint.col)));
        click("Reset");
        shows("Lives: 3   Zeus placed: 0 of 5");
        // Three wrong taps in different rows use up all three lives and offer Try again.
        for (int r = 0; r < 3; r++) tap(r, (sol(r) + 2) % 5, false);
        shows("Zeus slipped away. Try this board again.", "Try again");
        click("Try again");
        shows("Lives: 3   Zeus placed: 0 of 5");
        for (int r = 0; r < 5; r++) tap(r, sol(r), false);
        shows("Solved!", "Next");
        click("Play again");
        shows("Lives: 3   Zeus placed: 0 of 5");
        for (int r = 0; r < 5; r++) tap(r, sol(r), false);
        // Next opens level 2 yet keeps the back stack at two entries, home and puzzle.
        click("Next");
        shows("Size 5 x 5, level 2", "Lives: 3   Zeus placed: 0 of 5");
        assertEquals(2, a.navController.backStack.size());
    }

    @Test
    public void storageRequestRunsQueuedInOrder() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT); // access by permission only
        start();
        // With access left to the permission, start asks for all-files access with request code 1.
        IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        assertEquals(1, asked.requestCode);
        a.taskQueue.enqueue(new LaunchTask(new LaunchRequest(asked.intent, null, 2), a));
        // Neither launch starts an activity until the looper idles; then both come out in the
        // order shown.
        new TaskRunnable(1, a, new LaunchRequest(asked.intent, null, 3)).run();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        idle();
        assertEquals(3, shadowOf(a).getNextStartedActivityForResult().requestCode); // the latest first
        assertEquals(2, shadowOf(a).getNextStartedActivityForResult().requestCode);
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // Once the permission is granted, a fresh start asks for nothing.
        start();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
