/*
 * Coroutine body that waits 1.5 seconds and then clears the error cells with one compare-and-set
 * on the view model's state. It retries when another writer wins, and stops once the game has left
 * play.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// After a wrong tap: clears the error highlight, and the message if no other replaced it, while in play.
class BoardTask(val variant: Int, completion: Continuation<*>?, val model: BoardViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shown = (model.state.value as BoardState).message
        delay(1500)
        while (true) {
            val s = model.state.value as BoardState
            if (s.status != GameStatus.PLAYING) return
            // Compared by reference, so only the exact message object shown before the delay is
            // cleared.
            val message = if (s.message === shown) null else s.message
            // Mask 7807 keeps all but errorCells and message.
            if (model.state.compareAndSet(s, BoardState.copy(s, 0, 0, null, null, 0, null, null, EmptyCellSet.INSTANCE,
                    message, false, 0, false, false, 7807))) return
        }
    }
}
