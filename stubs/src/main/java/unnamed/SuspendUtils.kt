// Stand-in for Room's compatTransactionCoroutineExecute: runs a suspend block inside one database transaction.
package unnamed

import kotlinx.coroutines.runBlocking
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Ignores continuation and blocks the thread; Room's version suspends instead.
 */
object SuspendUtils {
    // block is a suspend block in JVM form (it takes its continuation); it runs to its end on this thread, inside the
    // transaction, so the result goes back directly.
    @JvmStatic
    fun runWith(continuation: Resumable?, block: UnaryOp, db: PersistenceDatabase): Any? =
        db.inTransaction { runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { block.process(it) } } }
}
