// Stand-in for Compose runtime's Updater: applies a setter to the current node when its value changed.
package unnamed;

public final class UpdaterHelpers {
    public static void set(BinaryOp setter, CompositionComposer composer, Object value) {
        // Runs the setter at once; Compose's Updater defers it.
        if (composer.changed(value)) setter.apply(composer.currentNode(), value);
    }

    public static void updateKeyHash(CompositionComposer composer, int hash, BinaryOp setter) {
        set(setter, composer, hash);
    }

    public static void applyUpdate(CompositionComposer composer, BinaryOp block) {
        block.apply(composer.currentNode(), null);
    }
}
