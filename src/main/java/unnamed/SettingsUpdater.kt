package unnamed

suspend fun SettingsUpdater(kind: Int, label: Long, repository: ScrollNode): Any? {
    val logic = repository.logic
    // Kinds 0 and 1 return Unit, and any other kind returns ScrollActions.perform's result.
    return when (kind) {
        0 -> {
            logic.runScroll(InputPriority.UserInput, ScrollBlock(label, null))
            Unit
        }
        1 -> {
            logic.applyDelta(label, true)
            Unit
        }
        else -> ScrollActions.perform(logic, label)
    }
}
