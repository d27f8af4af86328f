// Stand-in for FocusableNode's bring-into-view launch (variant 1).
package unnamed

import android.graphics.Rect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class NodeTask(val node: ThemedNode, completion: Continuation<*>?, val variant: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val v = node.view ?: return
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), false)
    }
}
