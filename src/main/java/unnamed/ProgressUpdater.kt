package unnamed

suspend fun ProgressUpdater(target: BoardViewModel, size: Int) {
    val store = target.store
    // The size is written first and then read back. If the read fails, 1 is used.
    store.writeValue(size)
    val value = store.readOrDefault(1, SizeTask(store, size, null, 0)) as Number
    target.newGame(size, value.toInt(), true)
}
