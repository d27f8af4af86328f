/*
 * Keeps game settings in a database with a one-time setup step. initialize runs under a mutex. If
 * the settings query finds nothing, it imports the stored preferences into the database, then
 * marks the store as loaded. Reads and writes go through readOrDefault and writeSafely. Each runs
 * initialize first, rethrows cancellation and logs any other failure; a failed read returns the
 * caller's default. Two flows observe the settings table, each with its own fallback value.
 * summarize counts one group's level records by status.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.fireflytechnologies.zeusdoku.data.local.ZeusDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex

class ProgressStore(
    val context: Context,
    val database: ZeusDatabase,
) {
    val settingsDao = database.settingsDao()
    /**
     * Set only when initialize finishes without throwing, so a failed import is retried on the
     * next call.
     */
    var loaded: Boolean = false
    /**
     * Makes concurrent first calls run the import at most once.
     */
    val mutex = Mutex()
    val selectedSizeKey = SettingKey("selected_size")
    val currentLevelKey = SettingKey("current_level")
    val autoMarkKey = SettingKey("auto_mark")
    /**
     * 5 and true below are handed to createSettingFlow as the value for its EmitFallback.
     */
    val selectedSizeFlow = createSettingFlow(
        5,
        SettingValueFlow(RoomFlows.observe(settingsDao.db, arrayOf("settings"), SettingsQuery(2)), 1)
    )
    val autoMarkFlow = createSettingFlow(
        true,
        SettingValueFlow(RoomFlows.observe(settingsDao.db, arrayOf("settings"), SettingsQuery(2)), 2)
    )

    fun createSettingFlow(value: Any, flow: Flow<Any?>): FallbackFlow {
        val lambda = ProgressLambda(this, flow, null, 12)
        val source = BlockFlow(1, lambda)
        val fallback = EmitFallback(null, value)
        return FallbackFlow(source, fallback, 0)
    }

    suspend fun initialize() {
        mutex.lock()
        try {
            // Checked under the lock, so a caller that waited behind a finished import returns
            // without repeating it.
            if (this.loaded) {
                return
            }
            // When the query finds nothing, the preference store is imported into the database.
            val existing = RoomCalls.perform(settingsDao.db, true, false, SettingsQuery(1))
            if (existing == null) {
                val storedData = (SettingsStoreProvider.of(context).store as PreferencesStore).data()
                val preferences = storedData.first() as StoredPreferences
                SharedUtils.runInTransaction(
                    DatabaseTask(database, ImportPreferences(this, preferences, null), null, 4),
                    database
                )
            }
            // Also reached when rows already existed, so the existence query does not run again
            // after success.
            loaded = true
        } finally {
            mutex.unlock()
        }
    }

    suspend fun readOrDefault(default: Int, read: SizeTask): Any? {
        return try {
            initialize()
            read()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("ProgressStore", "Database read failed", e)
            // The default comes back unchanged, which is why callers cast the result to Number.
            default
        }
    }

    suspend fun writeValue(size: Int) {
        writeSafely(SizeTask(this, size, null, 1))
    }

    suspend fun writeSafely(block: suspend () -> Any?) {
        try {
            initialize()
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The failure is only logged, and the caller gets no signal that the write did not
            // happen.
            Log.e("ProgressStore", "Database write failed", e)
        }
    }

    companion object {
        // Counts the records of [groupId], as cut down by ListUtils.limit, by their status.
        fun summarize(
            store: ProgressStore,
            groupId: Int,
            records: List<Any?>,
            limit: Int,
        ): ProgressSummary {
            val iterator = records.iterator()
            val arrayList = ArrayList<LevelRecord>()
            while (iterator.hasNext()) {
                // Every element must be a LevelRecord, or the cast throws.
                val record = iterator.next() as LevelRecord
                if (groupId == record.groupId) {
                    arrayList.add(record)
                }
            }
            // Counting happens after the limit, so records cut off here are not counted.
            val limited = ListUtils.limit(limit, arrayList)
            var countStatus3 = 0
            var countStatus2 = 0
            var countStatus1 = 0
            var countOther = 0
            val iterator2 = limited.iterator()
            while (true) {
                while (iterator2.hasNext()) {
                    val status = (iterator2.next() as LevelRecord).status
                    // Statuses 1, 2 and 3 each have their own counter; any other value goes to
                    // countOther. For example, statuses [1,3,3,0] give one of status 1, two of
                    // status 3 and one other.
                    when (status) {
                        1 -> countStatus1++
                        2 -> countStatus2++
                        3 -> countStatus3++
                        else -> countOther++
                    }
                }
                // The total is the size of the limited list, so the four counts always add up to
                // it.
                return ProgressSummary(groupId, limited.size, countStatus3, countStatus2, countStatus1, countOther)
            }
        }
    }
}
