/*
 * Tests the database layer on real SQLite files under Robolectric, with a DatabaseComponent
 * building the database, store and view model. Each test sets the external-storage app-op to
 * choose whether the file stays in app storage or moves into a Documents folder, and reopen closes
 * and rebuilds to exercise opening, moving, migration and the schema check. Other tests cover the
 * settings flows, counting results, transaction rollback and component caching.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import com.fireflytechnologies.zeusdoku.data.local.ZeusDatabase;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(ZeusTestRunner.class)
public class DataTest {
    Context ctx = RuntimeEnvironment.getApplication();
    { ShadowEnvironment.addExternalDir("sdcard"); } // the primary volume a device has
    /**
     * One component per test instance, so db() and store() give the same cached objects within a
     * test.
     */
    DatabaseComponent dc = new DatabaseComponent(ctx);

    ZeusDatabase db() { return (ZeusDatabase) dc.zeusDatabaseProvider.get(); }
    ProgressStore store() { return (ProgressStore) dc.progressStoreProvider.get(); }
    SettingsDao dao() { return db().settingsDao(); }
    /**
     * A new component opens a fresh database object on the same file, as a restart would.
     */
    ZeusDatabase open() { return (ZeusDatabase) new DatabaseComponent(ctx).zeusDatabaseProvider.get(); }
    /**
     * Closing first releases the file before the new instance opens it.
     */
    ZeusDatabase reopen(ZeusDatabase old) { old.close(); return open(); }

    @SuppressWarnings("unchecked")
    static Object run(Function2<Object, Continuation<Object>, Object> f) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) f);
    }

    static String text(ZeusDatabase d, String sql) {
        // Gives the first column of the first row as text, or null when there is no row.
        try (SqliteCursor c = d.connection().prepare(sql)) { return c.step() ? c.getText(0) : null; }
    }

    void storage(int mode) {
        // The manage-external-storage op for this app's uid decides where the database file is
        // placed.
        shadowOf((AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, ctx.getApplicationInfo().uid, ctx.getPackageName(), mode);
    }

    static void exec(ZeusDatabase d, String... sql) { for (String s : sql) SqlUtils.execute(d.connection(), s); }

    @Test public void opensNewFileWithTablesAndHashAndRejectsAChangedTable() {
        // With the op errored the file stays in the app's database directory.
        storage(AppOpsManager.MODE_ERRORED);
        ZeusDatabase d = db();
        assertEquals(5, d.settingsDao().selectedSize());
        assertEquals(ctx.getDatabasePath("zeusdoku.db"), FileUtils.databaseFile);
        // Counts user tables, leaving out SQLite's own and Android's metadata table.
        assertEquals("8", text(d, "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name != 'android_metadata'"));
        assertEquals("1210db91cd6f2a3cd3c28bd8fb6c1232", text(d, "SELECT identity_hash FROM room_master_table"));
        // Replaces progress with a TEXT level so the reopened database's schema check finds a
        // mismatch.
        exec(d, "DROP TABLE progress", "CREATE TABLE progress (size INTEGER NOT NULL, level TEXT, PRIMARY KEY(size))");
        ZeusDatabase again = reopen(d);
        // reopen itself does not throw; the check fails on first use.
        String msg = assertThrows(IllegalStateException.class, () -> again.settingsDao().currentLevel(5)).getMessage();
        assertTrue(msg, msg.contains("progress(") && msg.contains("Expected:") && msg.contains("Found:") && msg.contains("level', type='TEXT'"));
    }

    @Test public void movesTheFileIntoDocumentsWhenGrantedButKeepsItWhenTheCopyFails() throws Exception {
        storage(AppOpsManager.MODE_ERRORED);
        // Level 4 for size 6 is the data that must survive the move.
        dao().setCurrentLevel(6, 4); // open: -wal, -shm
        File internal = ctx.getDatabasePath("zeusdoku.db");
        File moved = new File(Environment.getExternalStoragePublicDirectory("Documents"), "AppData/ZeusDoku/zeusdoku.db");
        moved.getParentFile().mkdirs();
        Files.createSymbolicLink(FileUtils.withSuffix(moved, "-shm").toPath(), internal.toPath()); // copy fails
        storage(AppOpsManager.MODE_ALLOWED);
        ZeusDatabase d = open();
        // After the failed copy the database stays internal and keeps its data.
        assertEquals(internal, FileUtils.databaseFile);
        assertEquals(4, d.settingsDao().currentLevel(6));
        d = reopen(d);
        assertEquals(4, d.settingsDao().currentLevel(6));
        // The next open moves the file and removes the internal one.
        assertEquals(moved, FileUtils.databaseFile);
        assertFalse(internal.exists());
        storage(AppOpsManager.MODE_ERRORED); // revoked: play goes on in a new internal file
        d = reopen(d);
        d.settingsDao().setCurrentLevel(6, 5);
        storage(AppOpsManager.MODE_ALLOWED);
        // Once granted again, the open goes back to the moved file, which now holds the level 5
        // written internally.
        d = reopen(d);
        assertEquals(moved, FileUtils.databaseFile);
        assertEquals(5, d.settingsDao().currentLevel(6));
    }

    @Test public void migratesVersion1KeepingItsData() {
        ZeusDatabase d = db();
        d.settingsDao().setCurrentLevel(6, 4);
        // Dropping the three newer tables and setting user_version 1 gives a version 1 file.
        exec(d, "DROP TABLE game_results", "DROP TABLE sync_state", "DROP TABLE baseline_totals", "PRAGMA user_version = 1");
        d = reopen(d);
        assertEquals(4, d.settingsDao().currentLevel(6));
        // Reopening migrates to version 2, keeping progress and recreating sync_state empty.
        assertEquals(2, d.connection().raw.getVersion());
        assertEquals("0", text(d, "SELECT count(*) FROM sync_state"));
    }

    @Test public void settingsFlowsFollowTheTableAndReadsFallBack() throws Exception {
        ProgressStore st = store();
        List<Object> seen = new ArrayList<>();
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        // Each flow first emits the defaults, 5 and true, then one value per change.
        for (Flow<Object> f : Arrays.asList(st.getSelectedSizeFlow(), st.getAutoMarkFlow()))
            FlowKt.launchIn(FlowKt.onEach(f, (v, k) -> { seen.add(v); return Unit.INSTANCE; }), scope);
        run((s, k) -> st.writeValue(7, k));
        new InteractionHandle(dc.boardViewModel()).toggle();
        CoroutineScopeKt.cancel(scope, null);
        assertEquals(Arrays.asList(5, true, 7, false), seen);
        // Size 7 has no progress row, so the read succeeds with level 1, not the default.
        assertEquals(1, run((s, k) -> st.readOrDefault(1, new SizeTask(st, 7, null, 0), k)));
        st.getSettingsDao().setCurrentLevel(7, 3);
        assertEquals(3, run((s, k) -> st.readOrDefault(1, new SizeTask(st, 7, null, 0), k)));
        exec(db(), "DROP TABLE progress");
        // With progress dropped the read fails and readOrDefault gives its default 9.
        assertEquals(9, run((s, k) -> st.readOrDefault(9, new SizeTask(st, 7, null, 0), k)));
    }

    @Test public void choosingASizeStoresItAndStartsItsLevel() throws Exception {
        BoardViewModel vm = dc.boardViewModel();
        dao().setCurrentLevel(6, 3);
        // Choosing size 6 stores it as selected and starts its saved level 3.
        run((s, k) -> ProgressUpdaterKt.ProgressUpdater(vm, 6, k));
        BoardState b = (BoardState) vm.state.getValue();
        assertEquals(6, b.size);
        assertEquals(3, b.levelId);
        assertEquals(6, dao().selectedSize());
    }

    @Test public void resultsCountByLivesLeftAndSummarizeTheLastOfASize() {
        BoardViewModel vm = dc.boardViewModel();
        vm.newGame(5, 1, false);
        // Size 5 gets two 3-life wins and one each of 2, 0 and 1, so lifetime_stats reads 2,1,1,1.
        for (int lives : new int[] {3, 2, 3, 0, 1}) vm.recordResult(1, lives);
        dao().recordResult(6, 3);
        assertEquals("2,1,1,1", text(db(), "SELECT wins3||','||wins2||','||wins1||','||losses FROM lifetime_stats WHERE size = 5"));
        List<LevelRecord> records = new ArrayList<>(dao().recentResults(6));
        records.addAll(dao().recentResults(5));
        // Only size 5 counts, limit 4: its newest results are 1, 0, 3, 2 lives, one of each
        // bucket, so the older 3 is left out.
        assertEquals(new ProgressSummary(5, 4, 1, 1, 1, 1), ProgressStore.Companion.summarize(store(), 5, new ArrayList<>(records), 4));
    }

    @Test public void transactionsRollBackOnFailureAndCloseShutsEverything() throws Exception {
        ZeusDatabase d = db();
        BinaryOp tx = d.connectionManager.transactionRunner;
        assertTrue(tx instanceof BoardActionHandler);
        // The level write inside the failing block must be undone when the exception escapes.
        UnaryOp failing = k -> { d.settingsDao().setCurrentLevel(5, 9); throw new IllegalStateException("boom"); };
        assertEquals("boom", assertThrows(IllegalStateException.class, () -> tx.apply(failing, null)).getMessage());
        // The level is back to the default 1, so the write was rolled back.
        assertEquals(1, d.settingsDao().currentLevel(5));
        // A successful block's result is passed back unchanged.
        assertEquals(42, tx.apply((UnaryOp) k -> 42, null));
        SQLiteDatabase raw = d.connection().raw;
        d.close();
        // Closing shuts the raw SQLite handle and cancels the database's coroutine scope.
        assertFalse(raw.isOpen());
        assertFalse(CoroutineScopeKt.isActive(d.coroutineScope));
    }

    @Test public void componentCachesOneInstancePerCaseAndInjectsTheViewModel() {
        BoardViewModel vm = dc.boardViewModel();
        // The component gives out one view model, wired to the same cached store, database, sounds
        // and encoder.
        assertSame(vm, dc.boardViewModel());
        assertSame(vm.store, dc.progressStoreProvider.get());
        assertSame(vm.store.getDatabase(), db());
        assertSame(vm.sounds, dc.soundPlayerProvider.get());
        assertSame(vm.encoder, dc.boardEncoderProvider.get());
        assertNotNull(vm.sounds);
    }
}
