/*
 * Upgrades the schema from version 1 to 2 by creating three tables.
 */
package unnamed;

/** Version 1 held settings, progress, lifetime_stats and recent_results; version 2 adds the result-sync tables. */
public final class DatabaseMigrations {
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2) {
        @Override
        public void migrate(SqliteDatabase db) {
            // IF NOT EXISTS lets this step run without failing on a database that already has the
            // table. baseline_totals holds one row per board size, keyed by size.
            SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS `game_results` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `size` INTEGER NOT NULL, `level` INTEGER NOT NULL, `livesLeft` INTEGER NOT NULL, `finishedAt` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS `sync_state` (`id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `baselineCaptured` INTEGER NOT NULL, `baselineUploaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS `baseline_totals` (`size` INTEGER NOT NULL, `wins3` INTEGER NOT NULL, `wins2` INTEGER NOT NULL, `wins1` INTEGER NOT NULL, `losses` INTEGER NOT NULL, PRIMARY KEY(`size`))");
        }
    };
}
