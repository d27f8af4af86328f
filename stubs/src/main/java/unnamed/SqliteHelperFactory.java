// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelperFactory: makes the framework-backed open helper.
package unnamed;

public final class SqliteHelperFactory {
    // variant: which of the merged factory classes; there is one kind here
    public SqliteHelperFactory(int variant) {
    }

    public HelperBackedDriver create(DatabaseConfig config, RoomOpenHelperDelegate delegate) {
        return new HelperBackedDriver(config, delegate);
    }
}
