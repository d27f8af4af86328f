// Stand-in for kotlinx.coroutines' ContextScope: a CoroutineScope over the given context.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class ContextBoundScope implements kotlinx.coroutines.CoroutineScope {
    public final ExecutionContext context;

    public ContextBoundScope(ExecutionContext context) {
        this.context = context;
    }

    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
