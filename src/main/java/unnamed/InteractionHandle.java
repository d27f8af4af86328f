/*
 * Keeps the stored setting and the live board's autoMark flag in step.
 */
package unnamed;

/** The auto-mark toggle's action: flips the stored setting, and the board in play follows it. */
public final class InteractionHandle {
    public final BoardViewModel model;

    public InteractionHandle(BoardViewModel model) {
        this.model = model;
    }

    public void toggle() {
        SettingsDao dao = model.store.getSettingsDao();
        boolean on = !dao.autoMark();
        dao.setAutoMark(on);
        StateHolder state = model.state;
        Object current;
        // Mask 8191 without bit 2048 keeps every field except autoMark. The loop retries when
        // another writer replaces the state between the read and the swap.
        do {
            current = state.getValue();
        } while (!state.compareAndSet(current, BoardState.copy((BoardState) current, 0, 0, null, null, 0, null, null, null,
                null, false, 0, on, false, 8191 & ~2048)));
    }
}
