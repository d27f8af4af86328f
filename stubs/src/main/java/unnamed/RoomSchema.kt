// Stand-in for Room runtime and androidx.sqlite types: configuration, open delegates, drivers, connection and statement
// helpers, migrations, schema checks (TableInfo, TableInfo.Column, ValidationResult) and the tracker's holder and state.
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.util.Locale
import java.util.Objects
import java.util.TreeMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock

class DatabaseConfig(
    @JvmField val context: Context, @JvmField val name: String, @JvmField val factory: SqliteHelperFactory,
    @JvmField val migrationRegistry: MigrationRegistry, callbacks: List<*>, @JvmField val allowMainThreadQueries: Boolean,
    @JvmField val journalMode: DatabaseJournalMode, @JvmField val queryExecutor: Executor, @JvmField val transactionExecutor: Executor,
    multiInstanceIntent: Any?, requireMigration: Boolean, allowDestructiveMigrationOnDowngrade: Boolean,
    migrationNotRequiredFrom: Set<*>, copyFromAssetPath: Any?, copyFromFile: Any?, copyFromInputStream: Any?,
    @JvmField val typeConverters: List<*>, @JvmField val autoMigrationSpecs: List<*>,
    allowDestructiveMigrationForAllTables: Boolean, driver: Any?, queryCoroutineContext: Any?,
)

enum class DatabaseJournalMode { TRUNCATE, WRITE_AHEAD_LOGGING }

/** Room's RoomOpenDelegateMarker: what createOpenDelegate() returns. */
interface OpenDelegate

/** Room's path for a database without an open delegate (its own createOpenHelper). */
class FallbackOpenDelegate(@JvmField val database: PersistenceDatabase) : OpenDelegate

/** Room's RoomOpenDelegate: schema version, identity hashes and the hooks the open helper calls. */
abstract class RoomOpenHelperDelegate(
    @JvmField val version: Int, @JvmField val identityHash: String, @JvmField val legacyIdentityHash: String,
) : OpenDelegate {
    abstract fun createAllTables(db: SqliteDatabase)
    abstract fun dropAllTables(db: SqliteDatabase)
    abstract fun onCreate(db: SqliteDatabase)
    abstract fun onOpen(db: SqliteDatabase)
    abstract fun onPreMigrate(db: SqliteDatabase)
    abstract fun onPostMigrate(db: SqliteDatabase)
    abstract fun onValidateSchema(db: SqliteDatabase): ValidationResult
}

class ValidationResult(@JvmField val message: String?, @JvmField val isValid: Boolean)

/** androidx.sqlite's SQLiteDriver: opens connections to a database file. */
interface DatabaseDriver {
    fun open(fileName: String): SqliteDatabase
}

interface DriverWrapper : DatabaseDriver {
    fun delegate(): DatabaseDriver
}

/** androidx.sqlite's BundledSQLiteDriver (the program only tests for it). */
interface BundledDriver : DatabaseDriver

/** androidx.sqlite's SQLiteConnection over a framework SQLiteDatabase. */
class SqliteDatabase(@JvmField val raw: SQLiteDatabase) {
    fun prepare(sql: String, vararg args: Any?) = SqliteCursor(raw, sql, args)
}

object SqlUtils {
    @JvmStatic fun execute(db: SqliteDatabase, sql: String, vararg args: Any?) = db.prepare(sql, *args).use { it.step() }
}

/** Room's Migration: changes a file from one schema version to another. */
abstract class SchemaMigration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    abstract fun migrate(db: SqliteDatabase)
}

/** Room's MigrationContainer (variant: which of the merged classes; one kind here). */
class MigrationRegistry(variant: Int) {
    @JvmField val migrations = LinkedHashMap<Int, TreeMap<Int, SchemaMigration>>()

    fun addMigration(migration: SchemaMigration) {
        migrations.getOrPut(migration.startVersion) { TreeMap() }[migration.endVersion] = migration
    }

    /** Upward steps from from to to, each going as far as it can; null when there is no such path. */
    fun path(from: Int, to: Int): List<SchemaMigration>? {
        val path = ArrayList<SchemaMigration>()
        var at = from
        // Only upward paths are found here. When from is above to, the loop never runs and an
        // empty list comes back, whereas Room's MigrationContainer searches downgrade migrations
        // and gives null when none fit.
        while (at < to) {
            val step = migrations[at]?.values?.lastOrNull { it.endVersion in at + 1..to } ?: return null
            path.add(step)
            at = step.endVersion
        }
        return path
    }
}

/** Room's TableInfo.Column: as the entity declares it (createdFrom 1) or the database reports it (2), compared by affinity. */
class ColumnInfo(
    val name: String, val type: String?, val notNull: Boolean, val primaryKeyPosition: Int, val defaultValue: String?, val createdFrom: Int,
) {
    // SQLite's affinity of a declared type: 3 integer, 2 text, 5 blob, 4 real, 1 numeric
    val affinity = type.orEmpty().uppercase(Locale.US).let {
        when {
            "INT" in it -> 3
            "CHAR" in it || "CLOB" in it || "TEXT" in it -> 2
            it.isEmpty() || "BLOB" in it -> 5
            "REAL" in it || "FLOA" in it || "DOUB" in it -> 4
            else -> 1
        }
    }

    /**
     * Default values are compared here only entity-to-database and as plain strings. Room's
     * TableInfo.Column also checks database-to-entity and same-origin pairs and ignores
     * surrounding parentheses.
     */
    override fun equals(other: Any?) = other is ColumnInfo && name == other.name && notNull == other.notNull &&
        (primaryKeyPosition > 0) == (other.primaryKeyPosition > 0) && affinity == other.affinity &&
        (createdFrom != 1 || other.createdFrom != 2 || defaultValue == null || defaultValue == other.defaultValue)

    override fun hashCode() = Objects.hash(name, notNull, primaryKeyPosition > 0, affinity)

    override fun toString() =
        "Column{name='$name', type='$type', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
}

/** Room's TableInfo: a table's columns, foreign keys and indices, compared by value. */
data class TableInfo(val name: String, val columns: Map<String, ColumnInfo>, val foreignKeys: Set<*>, val indices: Set<*>)

object TableInfoReader {
    /** Room's TableInfo.read: the table as the database reports it. */
    @JvmStatic fun read(db: SqliteDatabase, table: String): TableInfo {
        val columns = LinkedHashMap<String, ColumnInfo>()
        db.prepare("PRAGMA table_info(`$table`)").use {
            while (it.step()) columns[it.getText(1)] = ColumnInfo(it.getText(1), it.getText(2), it.getLong(3) != 0L, it.getLong(5).toInt(), it.getText(4), 2)
        }
        val foreignKeys = LinkedHashSet<String>()
        // Each foreign-key row becomes one string without its ON UPDATE or ON DELETE actions, and
        // each index is kept by name alone. Room groups multi-column keys by id, compares their
        // actions, and compares index columns and uniqueness.
        db.prepare("PRAGMA foreign_key_list(`$table`)").use { while (it.step()) foreignKeys.add("${it.getText(2)}(${it.getText(3)} -> ${it.getText(4)})") }
        val indices = LinkedHashSet<String>()
        // origin "c": made by CREATE INDEX, not by a key constraint
        db.prepare("PRAGMA index_list(`$table`)").use { while (it.step()) if (it.getText(3) == "c") indices.add(it.getText(1)) }
        return TableInfo(table, columns, foreignKeys, indices)
    }

    /** Compose's IntervalList search: the slot of the chunk holding index, or -(insertion point) - 1. */
    @JvmStatic fun slotFor(index: Int, table: ChunkTable): Int {
        var low = 0
        var high = table.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val chunk = table.entries[mid] as Chunk
            if (index < chunk.start) high = mid - 1 else if (index >= chunk.start + chunk.length) low = mid + 1 else return mid
        }
        return -(low + 1)
    }
}

/** Room's InvalidationTracker (its public face): the trigger-based tracker and its lock. */
class DatabaseHolder(@JvmField val invalidationTracker: InvalidationTracker) {
    @JvmField val syncLock = Any()
}

/** Room's ObservedTableStates: whether the triggers must be made on the open connection. */
class TrackerState {
    @JvmField val lock = ReentrantLock()
    @JvmField var pendingSync = false
}
