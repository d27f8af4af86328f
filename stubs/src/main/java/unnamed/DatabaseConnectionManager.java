// Stand-in for Room's RoomConnectionManager: owns the driver (an SQLiteOpenHelper), the open connection and the transaction function.
package unnamed;

import java.io.Closeable;

public final class DatabaseConnectionManager {
    public final DatabaseConfig config;
    /** (suspend block, continuation) -> the block's result, run in one transaction (BoardActionHandler 3/4). */
    public final BinaryOp transactionRunner;
    public final DatabaseDriver driver;
    public final Closeable openHelper;
    public final Closeable connectionPool = this::closeConnection;
    private SqliteDatabase connection;

    public DatabaseConnectionManager(DatabaseConfig config, OpenDelegate delegate, BinaryOp transactionRunner) {
        if (!(delegate instanceof RoomOpenHelperDelegate)) {
            throw new IllegalStateException("The database needs an open delegate (createOpenDelegate)");
        }
        this.config = config;
        this.transactionRunner = transactionRunner;
        HelperBackedDriver helper = config.factory.create(config, (RoomOpenHelperDelegate) delegate);
        this.driver = helper;
        this.openHelper = helper;
    }

    public synchronized SqliteDatabase open() {
        if (connection == null || !connection.raw.isOpen()) connection = driver.open(config.name);
        return connection;
    }

    private synchronized void closeConnection() {
        if (connection != null) connection.raw.close();
        connection = null;
    }
}
