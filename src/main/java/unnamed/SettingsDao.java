/*
 * Keeps the settings row, each size's level and the game results in SQLite tables, reading through
 * prepared cursors and writing through write(), which wraps each statement in the database's
 * transaction helper. Multi-statement changes run their writes inside one outer inTransaction, so
 * a settings change or a recorded result lands whole or not at all. Readers fall back to defaults
 * when a row is missing: size 5, auto-mark on, level 1.
 */
package unnamed;

import com.fireflytechnologies.zeusdoku.data.local.ZeusDatabase;

import java.util.ArrayList;
import java.util.List;

/** Blocking reads and writes of the settings, each size's current level and the results. */
public final class SettingsDao {
    public final ZeusDatabase db;

    public SettingsDao(ZeusDatabase db) {
        this.db = db;
    }

    /** The settings row as {selectedSize, autoMark}, or null before anything was stored. */
    public static int[] settings(SqliteDatabase connection) {
        try (SqliteCursor c = connection.prepare("SELECT selectedSize, autoMark FROM settings WHERE id = 1")) {
            // step() is false when no row with id 1 exists; both columns come back as longs and
            // are narrowed to int.
            return c.step() ? new int[]{(int) c.getLong(0), (int) c.getLong(1)} : null;
        }
    }

    public static int sizeOf(int[] settings) {
        // Defaults to 5 with no row yet, the same 5 that updateSettings inserts.
        return settings == null ? 5 : settings[0];
    }

    public static boolean autoMarkOf(int[] settings) {
        // A missing row counts as on, like the 1 updateSettings inserts; otherwise any non-zero
        // value is on.
        return settings == null || settings[1] != 0;
    }

    public int selectedSize() {
        return sizeOf(settings(db.connection()));
    }

    public boolean autoMark() {
        return autoMarkOf(settings(db.connection()));
    }

    public void setSelectedSize(int size) {
        updateSettings("selectedSize", size);
    }

    public void setAutoMark(boolean on) {
        updateSettings("autoMark", on ? 1 : 0);
    }

    private void updateSettings(String column, int value) {
        db.inTransaction(() -> {
            // Creates the row with defaults first, so the UPDATE below always finds row 1; an
            // existing row is left untouched.
            write("INSERT OR IGNORE INTO settings (id, selectedSize, autoMark) VALUES (1, 5, 1)");
            write("UPDATE settings SET " + column + " = ? WHERE id = 1", value);
            return null;
        });
    }

    public int currentLevel(int size) {
        try (SqliteCursor c = db.connection().prepare("SELECT level FROM progress WHERE size = ?", size)) {
            // A size with no progress row starts at level 1.
            return c.step() ? (int) c.getLong(0) : 1;
        }
    }

    public void setCurrentLevel(int size, int level) {
        // size is the key, so this replaces any earlier level stored for that size.
        write("INSERT OR REPLACE INTO progress (size, level) VALUES (?, ?)", size, level);
    }

    /** A recent_results row and the size's lifetime_stats count for the lives left (wins3, wins2, wins1; 0 is a loss). */
    public void recordResult(int size, int livesLeft) {
        // For example 4 lives picks wins3, 2 picks wins2, and 0 or a negative count picks losses.
        String column = livesLeft >= 3 ? "wins3" : livesLeft == 2 ? "wins2" : livesLeft == 1 ? "wins1" : "losses";
        db.inTransaction(() -> {
            write("INSERT INTO recent_results (size, livesLeft) VALUES (?, ?)", size, livesLeft);
            // Seeds a zeroed counter row the first time a size is seen, so the increment below
            // always has a row to change.
            write("INSERT OR IGNORE INTO lifetime_stats (size, wins3, wins2, wins1, losses) VALUES (?, 0, 0, 0, 0)", size);
            write("UPDATE lifetime_stats SET " + column + " = " + column + " + 1 WHERE size = ?", size);
            return null;
        });
    }

    /** The size's results (groupId = size, status = lives left), newest first. */
    public List<LevelRecord> recentResults(int size) {
        List<LevelRecord> records = new ArrayList<>();
        try (SqliteCursor c = db.connection().prepare("SELECT size, livesLeft FROM recent_results WHERE size = ? ORDER BY id DESC", size)) {
            while (c.step()) records.add(new LevelRecord((int) c.getLong(0), (int) c.getLong(1)));
        }
        // A size with no results gives an empty list, never null.
        return records;
    }

    // each write is its own transaction unless it runs inside one; observers hear of it when the outermost ends
    private void write(String sql, Object... args) {
        db.inTransaction(() -> {
            SqlUtils.execute(db.connection(), sql, args);
            return null;
        });
    }
}
