// Stand-in for Room's TriggerBasedInvalidationTracker: temp triggers flag written tables in room_table_modification_log; refresh() reads and clears the flags and tells the observers of those tables.
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InvalidationTracker {
    public final PersistenceDatabase database;
    public final List<String> tables;
    public boolean useTempTable = true;
    public final TrackerState trackerState = new TrackerState();
    private final List<Object[]> observers = new CopyOnWriteArrayList<>();

    public InvalidationTracker(PersistenceDatabase database, String... tables) {
        this.database = database;
        this.tables = Arrays.asList(tables);
    }

    /** onChange runs after each write that changed one of the named tables; running the result removes it. */
    public Runnable addObserver(String[] names, Runnable onChange) {
        Object[] observer = {new HashSet<>(Arrays.asList(names)), onChange};
        observers.add(observer);
        return () -> observers.remove(observer);
    }

    public void stop() {
        observers.clear();
    }

    /** Makes the log rows and triggers once the open connection asked for it (onOpen sets pendingSync). */
    public void sync(SQLiteDatabase db) {
        trackerState.lock.lock();
        boolean pending = trackerState.pendingSync;
        trackerState.pendingSync = false;
        trackerState.lock.unlock();
        if (!pending) return;
        db.beginTransaction(); // on the writing connection, where the temp table lives
        try {
            // Triggers are made for every listed table at once; Room makes them only for tables
            // that have observers and drops them when the last observer goes.
            for (int id = 0; id < tables.size(); id++) {
                db.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES(?, 0)", new Object[]{id});
                for (String op : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                    db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tables.get(id) + "_" + op
                            + "` AFTER " + op + " ON `" + tables.get(id) + "` BEGIN UPDATE room_table_modification_log"
                            + " SET invalidated = 1 WHERE table_id = " + id + " AND invalidated = 0; END");
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** After writes (outside a transaction): reads and clears the flags, then tells the observers of the changed tables. */
    public void refresh() {
        if (observers.isEmpty()) return;
        SQLiteDatabase db = database.connection().raw;
        if (db.inTransaction()) return;
        Set<String> changed = new HashSet<>();
        db.beginTransaction();
        try {
            try (Cursor c = db.rawQuery("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1", null)) {
                while (c.moveToNext()) changed.add(tables.get(c.getInt(0)));
            }
            db.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Matching observers run right away on this thread and are not told which tables changed,
        // unlike Room's observers, which receive the set of table names.
        for (Object[] observer : observers) {
            if (!Collections.disjoint((Set<?>) observer[0], changed)) ((Runnable) observer[1]).run();
        }
    }
}
