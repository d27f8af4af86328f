/*
 * Pass-through helpers: the builder functions return the same list, scopeOf exposes the view
 * model's coroutine scope, and deliver hands the handler to the block.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public final class CollectionUtils {
    public static GrowableList newListBuilder() {
        return new GrowableList();
    }

    public static GrowableList build(GrowableList builder) {
        return builder;
    }

    public static CoroutineScope scopeOf(BoardViewModel model) {
        return model.scope;
    }

    public static void deliver(EventHandler handler, EventLambda block) {
        block.process(handler);
    }
}
