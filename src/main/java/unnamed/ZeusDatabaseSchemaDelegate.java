package unnamed;

import com.fireflytechnologies.zeusdoku.data.local.ZeusDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class ZeusDatabaseSchemaDelegate extends RoomOpenHelperDelegate {
  /**
   * Owner whose DatabaseHolder supplies the invalidation tracker and sync lock read in onOpen.
   */
  public final ZeusDatabase_Impl database;
  
  public ZeusDatabaseSchemaDelegate(ZeusDatabase_Impl impl) {
    // The first hash string is the one createAllTables writes into room_master_table; keep the two
    // literals identical when the schema changes.
    super(2, "1210db91cd6f2a3cd3c28bd8fb6c1232", "34ec5b3b7bf8a3c406523b99ec0bd63c");
    this.database = impl;
  }
  
  @Override
  public final void createAllTables(SqliteDatabase db) {
    // IF NOT EXISTS turns each statement into a no-op for a table already present, so rerunning
    // does not fail or clear its rows.
    SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER NOT NULL, `selectedSize` INTEGER NOT NULL, `autoMark` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS `progress` (`size` INTEGER NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`size`))");
    SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS `lifetime_stats` (`size` INTEGER NOT NULL, `wins3` INTEGER NOT NULL, `wins2` INTEGER NOT NULL, `wins1` INTEGER NOT NULL, `losses` INTEGER NOT NULL, PRIMARY KEY(`size`))");
    // recent_results is the only table with AUTOINCREMENT, so SQLite assigns id when an insert
    // omits it; game_results instead uses a TEXT id supplied by the caller.
    SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS `recent_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` INTEGER NOT NULL, `livesLeft` INTEGER NOT NULL)");
    SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS `game_results` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `size` INTEGER NOT NULL, `level` INTEGER NOT NULL, `livesLeft` INTEGER NOT NULL, `finishedAt` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS `sync_state` (`id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `baselineCaptured` INTEGER NOT NULL, `baselineUploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS `baseline_totals` (`size` INTEGER NOT NULL, `wins3` INTEGER NOT NULL, `wins2` INTEGER NOT NULL, `wins1` INTEGER NOT NULL, `losses` INTEGER NOT NULL, PRIMARY KEY(`size`))");
    // room_master_table keeps one row with id 42; INSERT OR REPLACE overwrites that row instead of
    // failing on the existing primary key.
    SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    SqlUtils.execute(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1210db91cd6f2a3cd3c28bd8fb6c1232')");
  }
  
  @Override
  public final void dropAllTables(SqliteDatabase db) {
    // Only the seven data tables are dropped; room_master_table is left in place.
    SqlUtils.execute(db, "DROP TABLE IF EXISTS `settings`");
    SqlUtils.execute(db, "DROP TABLE IF EXISTS `progress`");
    SqlUtils.execute(db, "DROP TABLE IF EXISTS `lifetime_stats`");
    SqlUtils.execute(db, "DROP TABLE IF EXISTS `recent_results`");
    SqlUtils.execute(db, "DROP TABLE IF EXISTS `game_results`");
    SqlUtils.execute(db, "DROP TABLE IF EXISTS `sync_state`");
    SqlUtils.execute(db, "DROP TABLE IF EXISTS `baseline_totals`");
  }
  
  @Override
  public final void onCreate(SqliteDatabase db) {
  }
  
  @Override
  public final void onOpen(SqliteDatabase db) {
    DatabaseHolder databaseHolder = this.database.getDatabaseHolder();
    InvalidationTracker invalidationTracker = databaseHolder.invalidationTracker;
    // query_only reports whether this connection rejects writes; every write below is skipped when
    // it is set.
    SqliteCursor sqliteCursor = db.prepare("PRAGMA query_only");
    boolean queryOnly;
    try {
      sqliteCursor.step();
      queryOnly = sqliteCursor.getBoolean();
    } catch (Throwable throwable) {
      try {
        throw throwable;
      } finally {
        CursorUtils.closeFinally(sqliteCursor, throwable);
      } 
    } 
    CursorUtils.closeFinally(sqliteCursor, null);
    if (!queryOnly) {
      SqlUtils.execute(db, "PRAGMA temp_store = MEMORY");
      SqlUtils.execute(db, "PRAGMA recursive_triggers = 1");
      // Any earlier log table is dropped first, so the CREATE below always yields an empty table
      // and no invalidation rows carry over from a previous connection.
      SqlUtils.execute(db, "DROP TABLE IF EXISTS room_table_modification_log");
      if (invalidationTracker.useTempTable) {
        SqlUtils.execute(db, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
      } else {
        // Without a temp table, the word TEMP is stripped, giving "CREATE  TABLE IF NOT EXISTS
        // room_table_modification_log ..." as an ordinary table with the same columns.
        SqlUtils.execute(db, StringUtils.replace("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)", "TEMP", ""));
      } 
      TrackerState trackerState = invalidationTracker.trackerState;
      // pendingSync is written under the tracker's lock, so threads that read it under the same
      // lock see the update.
      ReentrantLock lock = trackerState.lock;
      lock.lock();
      try {
        trackerState.pendingSync = true;
      } finally {
        lock.unlock();
      } 
    } 
    synchronized (databaseHolder.syncLock) {
    
    } 
  }
  
  @Override
  public final void onPreMigrate(SqliteDatabase db) {
  }
  
  @Override
  public final void onPostMigrate(SqliteDatabase db) {
    // Trigger names are gathered first and dropped only after the cursor is closed, so no DROP
    // runs while the SELECT on sqlite_master is still open.
    GrowableList triggerNames = CollectionUtils.newListBuilder();
    SqliteCursor sqliteCursor = db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
    try {
      while (sqliteCursor.step())
        triggerNames.add(sqliteCursor.getText(0)); 
    } catch (Throwable throwable) {
      try {
        throw throwable;
      } finally {
        CursorUtils.closeFinally(sqliteCursor, throwable);
      } 
    } 
    CursorUtils.closeFinally(sqliteCursor, null);
    // build turns the collected names into a list, which is walked from index 0.
    ListIterator<?> iterator = CollectionUtils.build(triggerNames).listIterator(0);
    while (iterator.hasNext()) {
      String triggerName = (String) iterator.next();
      // Only the prefix decides: a trigger named room_fts_content_sync_notes_BEFORE_UPDATE is
      // dropped, any other trigger stays; with no triggers the loop does nothing.
      if (StringUtils.startsWith(triggerName, "room_fts_content_sync_"))
        SqlUtils.execute(db, "DROP TRIGGER IF EXISTS ".concat(triggerName)); 
    } 
  }
  
  /**
   * Each table follows one pattern: expected columns in a LinkedHashMap keyed by name, empty
   * foreign-key and index sets, then a TableInfo compared with what TableInfoReader reads from the
   * live database.
   */
  @Override
  public final ValidationResult onValidateSchema(SqliteDatabase db) {
    Map<String, ColumnInfo> settingsColumns = new LinkedHashMap<>();
    // The third argument is true for every column, matching the NOT NULL in each CREATE statement;
    // the fourth is 1 only for the column declared PRIMARY KEY there and 0 for the rest.
    settingsColumns.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
    settingsColumns.put("selectedSize", new ColumnInfo("selectedSize", "INTEGER", true, 0, null, 1));
    settingsColumns.put("autoMark", new ColumnInfo("autoMark", "INTEGER", true, 0, null, 1));
    LinkedHashSet settingsForeignKeys = new LinkedHashSet<>();
    LinkedHashSet settingsIndices = new LinkedHashSet<>();
    TableInfo settingsExpected = new TableInfo("settings", settingsColumns, settingsForeignKeys, settingsIndices);
    TableInfo settingsFound = TableInfoReader.read(db, "settings");
    // A mismatch returns at once with a false result whose message names the table and its entity
    // class and prints the expected and found descriptions, so later tables are not checked.
    if (!settingsExpected.equals(settingsFound))
      return new ValidationResult("settings(com.fireflytechnologies.zeusdoku.data.local.SettingsEntity).\n Expected:\n" + settingsExpected + "\n Found:\n" + settingsFound, false); 
    Map<String, ColumnInfo> progressColumns = new LinkedHashMap<>();
    progressColumns.put("size", new ColumnInfo("size", "INTEGER", true, 1, null, 1));
    progressColumns.put("level", new ColumnInfo("level", "INTEGER", true, 0, null, 1));
    LinkedHashSet progressForeignKeys = new LinkedHashSet<>();
    LinkedHashSet progressIndices = new LinkedHashSet<>();
    TableInfo progressExpected = new TableInfo("progress", progressColumns, progressForeignKeys, progressIndices);
    TableInfo progressFound = TableInfoReader.read(db, "progress");
    if (!progressExpected.equals(progressFound))
      return new ValidationResult("progress(com.fireflytechnologies.zeusdoku.data.local.ProgressEntity).\n Expected:\n" + progressExpected + "\n Found:\n" + progressFound, false); 
    Map<String, ColumnInfo> lifetimeStatsColumns = new LinkedHashMap<>();
    lifetimeStatsColumns.put("size", new ColumnInfo("size", "INTEGER", true, 1, null, 1));
    lifetimeStatsColumns.put("wins3", new ColumnInfo("wins3", "INTEGER", true, 0, null, 1));
    lifetimeStatsColumns.put("wins2", new ColumnInfo("wins2", "INTEGER", true, 0, null, 1));
    lifetimeStatsColumns.put("wins1", new ColumnInfo("wins1", "INTEGER", true, 0, null, 1));
    lifetimeStatsColumns.put("losses", new ColumnInfo("losses", "INTEGER", true, 0, null, 1));
    LinkedHashSet lifetimeStatsForeignKeys = new LinkedHashSet<>();
    LinkedHashSet lifetimeStatsIndices = new LinkedHashSet<>();
    TableInfo lifetimeStatsExpected = new TableInfo("lifetime_stats", lifetimeStatsColumns, lifetimeStatsForeignKeys, lifetimeStatsIndices);
    TableInfo lifetimeStatsFound = TableInfoReader.read(db, "lifetime_stats");
    if (!lifetimeStatsExpected.equals(lifetimeStatsFound))
      return new ValidationResult("lifetime_stats(com.fireflytechnologies.zeusdoku.data.local.LifetimeStatsEntity).\n Expected:\n" + lifetimeStatsExpected + "\n Found:\n" + lifetimeStatsFound, false); 
    Map<String, ColumnInfo> recentResultsColumns = new LinkedHashMap<>();
    recentResultsColumns.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
    recentResultsColumns.put("size", new ColumnInfo("size", "INTEGER", true, 0, null, 1));
    recentResultsColumns.put("livesLeft", new ColumnInfo("livesLeft", "INTEGER", true, 0, null, 1));
    LinkedHashSet recentResultsForeignKeys = new LinkedHashSet<>();
    LinkedHashSet recentResultsIndices = new LinkedHashSet<>();
    TableInfo recentResultsExpected = new TableInfo("recent_results", recentResultsColumns, recentResultsForeignKeys, recentResultsIndices);
    TableInfo recentResultsFound = TableInfoReader.read(db, "recent_results");
    if (!recentResultsExpected.equals(recentResultsFound))
      return new ValidationResult("recent_results(com.fireflytechnologies.zeusdoku.data.local.RecentResultEntity).\n Expected:\n" + recentResultsExpected + "\n Found:\n" + recentResultsFound, false); 
    Map<String, ColumnInfo> gameResultsColumns = new LinkedHashMap<>();
    // game_results is the only table here whose key column is TEXT rather than INTEGER.
    gameResultsColumns.put("id", new ColumnInfo("id", "TEXT", true, 1, null, 1));
    gameResultsColumns.put("deviceId", new ColumnInfo("deviceId", "TEXT", true, 0, null, 1));
    gameResultsColumns.put("size", new ColumnInfo("size", "INTEGER", true, 0, null, 1));
    gameResultsColumns.put("level", new ColumnInfo("level", "INTEGER", true, 0, null, 1));
    gameResultsColumns.put("livesLeft", new ColumnInfo("livesLeft", "INTEGER", true, 0, null, 1));
    gameResultsColumns.put("finishedAt", new ColumnInfo("finishedAt", "INTEGER", true, 0, null, 1));
    gameResultsColumns.put("uploaded", new ColumnInfo("uploaded", "INTEGER", true, 0, null, 1));
    LinkedHashSet gameResultsForeignKeys = new LinkedHashSet<>();
    LinkedHashSet gameResultsIndices = new LinkedHashSet<>();
    TableInfo gameResultsExpected = new TableInfo("game_results", gameResultsColumns, gameResultsForeignKeys, gameResultsIndices);
    TableInfo gameResultsFound = TableInfoReader.read(db, "game_results");
    if (!gameResultsExpected.equals(gameResultsFound))
      return new ValidationResult("game_results(com.fireflytechnologies.zeusdoku.data.local.GameResultEntity).\n Expected:\n" + gameResultsExpected + "\n Found:\n" + gameResultsFound, false); 
    // sync_state pairs a TEXT deviceId with two integer baseline columns, keyed by an INTEGER id
    // like settings.
    Map<String, ColumnInfo> syncStateColumns = new LinkedHashMap<>();
    syncStateColumns.put("id", new ColumnInfo("id", "INTEGER", true, 1, null, 1));
    syncStateColumns.put("deviceId", new ColumnInfo("deviceId", "TEXT", true, 0, null, 1));
    syncStateColumns.put("baselineCaptured", new ColumnInfo("baselineCaptured", "INTEGER", true, 0, null, 1));
    syncStateColumns.put("baselineUploaded", new ColumnInfo("baselineUploaded", "INTEGER", true, 0, null, 1));
    LinkedHashSet syncStateForeignKeys = new LinkedHashSet<>();
    LinkedHashSet syncStateIndices = new LinkedHashSet<>();
    TableInfo syncStateExpected = new TableInfo("sync_state", syncStateColumns, syncStateForeignKeys, syncStateIndices);
    TableInfo syncStateFound = TableInfoReader.read(db, "sync_state");
    if (!syncStateExpected.equals(syncStateFound))
      return new ValidationResult("sync_state(com.fireflytechnologies.zeusdoku.data.local.SyncStateEntity).\n Expected:\n" + syncStateExpected + "\n Found:\n" + syncStateFound, false); 
    Map<String, ColumnInfo> baselineTotalsColumns = new LinkedHashMap<>();
    baselineTotalsColumns.put("size", new ColumnInfo("size", "INTEGER", true, 1, null, 1));
    baselineTotalsColumns.put("wins3", new ColumnInfo("wins3", "INTEGER", true, 0, null, 1));
    baselineTotalsColumns.put("wins2", new ColumnInfo("wins2", "INTEGER", true, 0, null, 1));
    baselineTotalsColumns.put("wins1", new ColumnInfo("wins1", "INTEGER", true, 0, null, 1));
    baselineTotalsColumns.put("losses", new ColumnInfo("losses", "INTEGER", true, 0, null, 1));
    LinkedHashSet baselineTotalsForeignKeys = new LinkedHashSet<>();
    LinkedHashSet baselineTotalsIndices = new LinkedHashSet<>();
    TableInfo baselineTotalsExpected = new TableInfo("baseline_totals", baselineTotalsColumns, baselineTotalsForeignKeys, baselineTotalsIndices);
    TableInfo baselineTotalsFound = TableInfoReader.read(db, "baseline_totals");
    if (!baselineTotalsExpected.equals(baselineTotalsFound))
      return new ValidationResult("baseline_totals(com.fireflytechnologies.zeusdoku.data.local.BaselineTotalEntity).\n Expected:\n" + baselineTotalsExpected + "\n Found:\n" + baselineTotalsFound, false); 
    // Reaching here means all seven tables matched, so no message is needed alongside the true
    // result.
    return new ValidationResult(null, true);
  }
}
