/*
 * Unlocks the next level after a win, only when the stored level has not passed it: stored 5,
 * winning level 3 changes nothing.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// After a win: the size's current level moves past the won level.
class StateTask(val model: BoardViewModel, val won: BoardState, completion: Continuation<*>?, val variant: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = model.store.settingsDao
        if (dao.currentLevel(won.size) <= won.levelId) dao.setCurrentLevel(won.size, won.levelId + 1)
    }
}
