// Stand-in for Compose foundation's scrollable internals over a View: ScrollScope, ScrollingLogic, MutatePriority, ScrollableNode.
package unnamed

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

interface Scroller {
    suspend fun scrollBy(delta: Float): Float
}

enum class InputPriority { Default, UserInput }

// A packed Offset (x's float bits high, y's low); the view scrolls along y.
internal fun deltaOf(offset: Long) = Float.fromBits(offset.toInt())

class ScrollLogic(val view: View) : Scroller {
    private val mutex = Mutex()
    private var running: Pair<InputPriority, Job>? = null

    override suspend fun scrollBy(delta: Float): Float {
        val y = view.scrollY
        view.scrollBy(0, delta.roundToInt())
        return (view.scrollY - y).toFloat()
    }

    // Outside a scroll session (there is no nested scroll to skip).
    fun applyDelta(offset: Long, raw: Boolean) {
        view.scrollBy(0, deltaOf(offset).roundToInt())
    }

    // MutatorMutex: equal or higher priority cancels the running scroll.
    suspend fun runScroll(priority: InputPriority, block: suspend Scroller.() -> Unit) = coroutineScope {
        val job = coroutineContext[Job]!!
        running?.let { (p, j) -> if (priority >= p) j.cancel() else throw CancellationException("Current mutation had a higher priority") }
        running = priority to job
        mutex.withLock { try { block() } finally { if (running?.second === job) running = null } }
    }
}

class ScrollNode(val logic: ScrollLogic)

class ScrollBlock(val offset: Long, completion: Continuation<*>?) : suspend (Scroller) -> Unit {
    override suspend fun invoke(scroller: Scroller) {
        scroller.scrollBy(deltaOf(offset))
    }
}

object ScrollActions {
    // The scrollBy action: returns what was consumed.
    suspend fun perform(logic: ScrollLogic, offset: Long): Float {
        var consumed = 0f
        logic.runScroll(InputPriority.Default) { consumed = scrollBy(deltaOf(offset)) }
        return consumed
    }
}
