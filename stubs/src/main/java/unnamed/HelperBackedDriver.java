// Stand-in for Room's SupportSQLiteDriver with RoomOpenHelper: a framework SQLiteOpenHelper that creates, migrates, checks and opens the file through the open delegate.
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;
import java.util.List;

public final class HelperBackedDriver extends SQLiteOpenHelper implements DatabaseDriver, Closeable {
    public final RoomOpenHelperDelegate delegate;
    public final MigrationRegistry migrations;

    public HelperBackedDriver(DatabaseConfig config, RoomOpenHelperDelegate delegate) {
        super(config.context, config.name, null, delegate.version);
        this.delegate = delegate;
        this.migrations = config.migrationRegistry;
        setWriteAheadLoggingEnabled(config.journalMode == DatabaseJournalMode.WRITE_AHEAD_LOGGING);
    }

    @Override
    public SqliteDatabase open(String fileName) {
        return new SqliteDatabase(getWritableDatabase());
    }

    @Override
    public void onCreate(SQLiteDatabase raw) {
        SqliteDatabase db = new SqliteDatabase(raw);
        delegate.createAllTables(db);
        // Nothing writes room_master_table on create; Room's RoomOpenHelper also stores the
        // identity hash at this point.
        delegate.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase raw, int from, int to) {
        SqliteDatabase db = new SqliteDatabase(raw);
        List<SchemaMigration> path = migrations.path(from, to);
        // A missing path always throws here; Room instead recreates the tables when destructive
        // fallback is allowed.
        if (path == null) {
            throw new IllegalStateException("A migration from " + from + " to " + to + " was required but not found.");
        }
        delegate.onPreMigrate(db);
        for (SchemaMigration migration : path) migration.migrate(db);
        check(db, "Migration didn't properly handle: ");
        delegate.onPostMigrate(db);
        SqlUtils.execute(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SqlUtils.execute(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", delegate.identityHash);
    }

    @Override
    public void onOpen(SQLiteDatabase raw) {
        SqliteDatabase db = new SqliteDatabase(raw);
        String hash = null;
        try (SqliteCursor cursor = db.prepare("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
            if (cursor.step()) hash = cursor.getText(0);
        } catch (SQLiteException noMasterTable) {
            // a file Room did not make: the schema check below decides
        }
        if (hash != null && !hash.equals(delegate.identityHash) && !hash.equals(delegate.legacyIdentityHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity: the schema changed without a new version number."
                    + " Expected identity hash: " + delegate.identityHash + ", found: " + hash);
        }
        // The schema is checked on every open; Room checks it only when room_master_table is
        // missing.
        check(db, "Pre-packaged database has an invalid schema: ");
        delegate.onOpen(db);
    }

    private void check(SqliteDatabase db, String failure) {
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) throw new IllegalStateException(failure + result.message);
    }
}
