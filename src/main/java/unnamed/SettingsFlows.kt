/*
 * Builds the settings flows: RoomFlows.observe reruns a query such as SettingsQuery whenever its
 * tables change, SettingValueFlow turns each row into the size or auto-mark value and drops
 * repeats, FallbackFlow with EmitFallback emits a default on failure, and ProgressLambda runs the
 * preference import before passing values on. RoomCalls runs one-shot queries, inside a
 * transaction when asked.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/** The settings query (variant 1 one-shot, 2 observed): the row as SettingsDao.settings gives it. */
class SettingsQuery(val variant: Int) : (SqliteDatabase) -> Any? {
    /**
     * Gives null while no settings row exists, which SettingValueFlow maps to the defaults.
     */
    override fun invoke(connection: SqliteDatabase): Any? = SettingsDao.settings(connection)
}

/** The observed settings row as the selected size (variant 1) or the auto-mark flag (2), each change once. */
class SettingValueFlow(source: Flow<Any?>, val variant: Int) : Flow<Any?> by source.map({ row ->
    if (variant == 1) SettingsDao.sizeOf(row as IntArray?) else SettingsDao.autoMarkOf(row as IntArray?)
}).distinctUntilChanged()

/** A settings flow that gives its default when reading fails. */
class FallbackFlow(source: Flow<Any?>, fallback: EmitFallback, val variant: Int) : Flow<Any?> by source.catch(fallback)

/** The fallback: emits value in place of the failure. */
class EmitFallback(completion: Continuation<*>?, val value: Any) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) = collector.emit(value)
}

/** A settings flow's body: imports old preferences once, then passes on the database's values. */
class ProgressLambda(val store: ProgressStore, val flow: Flow<Any?>, completion: Continuation<*>?, val variant: Int) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The import finishes before collection starts, so the first row seen already holds
        // imported values.
        store.initialize()
        collector.emitAll(flow)
    }
}

/** Room's createFlow: runs the query now and again after each write to one of the tables. */
object RoomFlows {
    fun observe(db: PersistenceDatabase, tables: Array<String>, query: (SqliteDatabase) -> Any?): Flow<Any?> = flow {
        // A conflated channel keeps at most one pending signal, so a burst of writes causes one
        // rerun, not one per write.
        val changes = Channel<Unit>(Channel.CONFLATED)
        // Primes the channel so the query runs once at the start, before any table changes.
        changes.trySend(Unit)
        val remove = db.tracker.invalidationTracker.addObserver(tables) { changes.trySend(Unit) }
        try {
            // The channel is never closed, so this loop ends only by cancellation or a failing
            // query.
            for (change in changes) emit(query(db.connection()))
        } finally {
            // Unregisters the observer however collection stops, including on cancellation.
            remove.run()
        }
    }
}

/** Room's performSuspending: runs a query on the connection, in a transaction when asked. */
object RoomCalls {
    fun perform(db: PersistenceDatabase, readOnly: Boolean, inTransaction: Boolean, query: (SqliteDatabase) -> Any?): Any? =
        if (inTransaction) db.inTransaction { query(db.connection()) } else query(db.connection())
}
