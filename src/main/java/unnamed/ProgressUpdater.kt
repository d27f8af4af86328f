package unnamed

suspend fun ProgressUpdater(target: BoardViewModel, index: Int) {
    val store = target.store
    // The index is written first and then read back. If the read fails, 1 is used.
    store.writeValue(index)
    val value = store.readOrDefault(1, SizeTask(store, index, null, 0)) as Number
    target.newGame(index, value.toInt(), true)
}
