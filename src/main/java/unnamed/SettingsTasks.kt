/*
 * Holds the suspend tasks and small types behind the settings store. SizeTask reads or writes a
 * size's value through SettingsDao, ImportPreferences copies the old SharedPreferences values into
 * the database, and runInTransaction hands a DatabaseTask to the connection manager's transaction
 * runner. PreferencesStore gives one snapshot of the preferences, which StoredPreferences looks up
 * by SettingKey name.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.fireflytechnologies.zeusdoku.data.local.ZeusDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** A size's stored value: variant 0 reads its current level, 1 stores it as the selected size. */
class SizeTask(val store: ProgressStore, val value: Int, completion: Continuation<*>?, val variant: Int) : suspend () -> Any? {
    /**
     * Any variant other than 0 writes; that branch yields Unit, so only variant 0 gives a level.
     */
    override suspend fun invoke(): Any? =
        if (variant == 0) store.settingsDao.currentLevel(value) else store.settingsDao.setSelectedSize(value)
}

/** A transaction's body for SharedUtils.runInTransaction. */
class DatabaseTask(val database: ZeusDatabase, val block: suspend () -> Any?, completion: Continuation<*>?, val variant: Int) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? = block()
}

/** Copies the old preference values into the database; the settings row is always written, so this runs once. */
class ImportPreferences(val store: ProgressStore, val preferences: StoredPreferences, completion: Continuation<*>?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val dao = store.settingsDao
        // A missing or non-numeric size falls back to 5; the level import below is stored under
        // this size.
        val size = (preferences[store.selectedSizeKey] as? Number)?.toInt() ?: 5
        dao.setSelectedSize(size)
        (preferences[store.autoMarkKey] as? Boolean)?.let { dao.setAutoMark(it) }
        (preferences[store.currentLevelKey] as? Number)?.let { dao.setCurrentLevel(size, it.toInt()) }
        return null
    }
}

object SharedUtils {
    /**
     * start fills the high 32 bits and end the low 32; masking end keeps a negative end from
     * setting the high bits. Example: start 1, end 2 gives 0x100000002.
     */
    fun packRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)

    /** Room's withTransaction: runs task in one transaction through the connection manager's transaction function. */
    @Suppress("UNCHECKED_CAST")
    suspend fun runInTransaction(task: DatabaseTask, db: ZeusDatabase): Any? = suspendCoroutineUninterceptedOrReturn { k ->
        db.connectionManager.transactionRunner.apply(
            UnaryOp { task.startCoroutineUninterceptedOrReturn(it as Continuation<Any?>) }, Resumable.of(k))
    }
}

/** DataStore's Preferences.Key: a preference name. */
class SettingKey(val name: String)

/** A snapshot of the app's preferences. */
class StoredPreferences(val values: Map<String, Any?>) {
    operator fun get(key: SettingKey): Any? = values[key.name]
}

/** DataStore over the app's SharedPreferences: data() gives their values. */
class PreferencesStore(val preferences: SharedPreferences) {
    /**
     * Each collection emits one fresh HashMap copy of the values and then completes.
     */
    fun data(): Flow<Any?> = flow { emit(StoredPreferences(HashMap(preferences.all))) }
}

/** The app's preference store (DataStore's preferencesDataStore delegate). */
class SettingsStoreProvider(val store: Any) {
    companion object {
        /**
         * The package name plus _preferences in private mode names the app's default
         * SharedPreferences file.
         */
        fun of(context: Context) =
            SettingsStoreProvider(PreferencesStore(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)))
    }
}

/** A stored result: groupId is the size, status the lives left (0 a loss). */
data class LevelRecord(@JvmField val groupId: Int, @JvmField val status: Int)

/** A size's last results by lives left: 3, 2, 1 and losses (other). */
data class ProgressSummary(val groupId: Int, val total: Int, val wins3: Int, val wins2: Int, val wins1: Int, val losses: Int)

object ListUtils {
    /**
     * take returns the whole list when n is larger than it, and throws for negative n.
     */
    fun <T> limit(n: Int, list: List<T>): List<T> = list.take(n)
}
