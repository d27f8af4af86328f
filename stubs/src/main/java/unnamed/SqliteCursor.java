// Stand-in for androidx.sqlite's SQLiteStatement: a query steps through a framework Cursor, any other statement runs on the first step.
package unnamed;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

public final class SqliteCursor implements Closeable {
    private final SQLiteDatabase db;
    private final String sql;
    private final Object[] args;
    private Cursor cursor;

    public SqliteCursor(SQLiteDatabase db, String sql, Object[] args) {
        this.db = db;
        this.sql = sql;
        this.args = args;
    }

    public boolean step() {
        if (cursor == null) {
            int type = DatabaseUtils.getSqlStatementType(sql);
            // a pragma that sets a value returns no rows and must run on the writing connection
            if (type != DatabaseUtils.STATEMENT_SELECT && (type != DatabaseUtils.STATEMENT_PRAGMA || sql.indexOf('=') >= 0)) {
                db.execSQL(sql, args);
                return false;
            }
            // Query arguments are bound as text here, while androidx.sqlite statements bind typed
            // values.
            String[] text = new String[args.length];
            for (int i = 0; i < args.length; i++) text[i] = String.valueOf(args[i]);
            cursor = db.rawQuery(sql, text);
        }
        return cursor.moveToNext();
    }

    /**
     * Reads only column 0, unlike androidx.sqlite's getBoolean, which takes a column index.
     */
    public boolean getBoolean() {
        return getLong(0) != 0;
    }

    public long getLong(int column) {
        return cursor.getLong(column);
    }

    public String getText(int column) {
        return cursor.getString(column);
    }

    @Override
    public void close() {
        if (cursor != null) cursor.close();
    }
}
