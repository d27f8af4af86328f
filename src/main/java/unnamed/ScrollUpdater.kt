/*
 * Routes one scroll request to the node's logic by kind: 0 runs a user-input scroll block with
 * offset, 1 applies offset directly, others go to ScrollActions.
 */
package unnamed

suspend fun ScrollUpdater(kind: Int, offset: Long, node: ScrollNode): Any? {
    val logic = node.logic
    // Kinds 0 and 1 return Unit, and any other kind returns ScrollActions.perform's result.
    return when (kind) {
        0 -> {
            logic.runScroll(InputPriority.UserInput, ScrollBlock(offset, null))
            Unit
        }
        1 -> {
            logic.applyDelta(offset, true)
            Unit
        }
        else -> ScrollActions.perform(logic, offset)
    }
}
