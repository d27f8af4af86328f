package unnamed

suspend fun ProgressUpdater(target: SettingsTarget, index: Int) {
    val store = target.store
    // The index is written first and then read back. If the read fails, 1 is used.
    store.writeValue(index)
    val value = store.readOrDefault(1, SizeTask(store, index, null, 0)) as Number
    target.updateValue(index, value.toInt(), true)
}
