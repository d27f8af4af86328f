// Stand-in for Room's RoomDatabase: the fields its builder fills, the open connection, transactions and close().
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public abstract class PersistenceDatabase {
    public boolean configured;
    public boolean allowMainThreadQueries;
    public DatabaseConnectionManager connectionManager;
    public DatabaseHolder tracker;
    public ContextBoundScope coroutineScope;
    public ExecutionContext transactionContext;
    public Executor internalQueryExecutor;
    public Executor internalTransactionExecutor;
    public final Map<Object, Object> typeConverters = new LinkedHashMap<>();

    public OpenDelegate createOpenDelegate() {
        throw new MissingImplementationError();
    }

    public abstract DatabaseHolder createTracker();

    public Set<Object> requiredAutoMigrationSpecs() {
        return new LinkedHashSet<>();
    }

    public List<SchemaMigration> autoMigrations(Map<Object, Object> specs) {
        return new ArrayList<>();
    }

    public LinkedHashMap<Object, List<Object>> requiredTypeConverters() {
        return new LinkedHashMap<>();
    }

    /** The open connection; the first call opens (creates, migrates, checks) the file and sets up change tracking. */
    public SqliteDatabase connection() {
        SqliteDatabase db = connectionManager.open();
        tracker.invalidationTracker.sync(db.raw);
        return db;
    }

    /** Runs body in one transaction (nested ones join it), then tells the tracker's observers what changed. */
    public Object inTransaction(Supplier<Object> body) {
        // allowMainThreadQueries is never checked here, whereas Room throws IllegalStateException
        // when a transaction or query runs on the main thread without it.
        SQLiteDatabase raw = connection().raw;
        raw.beginTransaction();
        Object result;
        try {
            result = body.get();
            raw.setTransactionSuccessful();
        } finally {
            raw.endTransaction();
        }
        tracker.invalidationTracker.refresh();
        return result;
    }

    public void stopInvalidationTracker() {
        tracker.invalidationTracker.stop();
    }

    public void close() {
        new ZeusActionCallable(0, this, PersistenceDatabase.class, "onClosed", "onClosed()V", 0, 0, 9).invoke();
    }
}
