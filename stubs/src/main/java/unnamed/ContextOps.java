// Stand-in for the CoroutineContext operators (plus, get, minusKey) over ExecutionContexts.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextOps {
    public static ExecutionContext plus(ExecutionContext a, ExecutionContext b) {
        return wrap(a.plus((CoroutineContext) b));
    }

    public static ContextElement get(ContextElement element, ContextKey key) {
        return (ContextElement) element.get(key.key);
    }

    public static ExecutionContext minusKey(ExecutionContext context, ContextKey key) {
        return wrap(context.minusKey(key.key));
    }

    public static ExecutionContext wrap(CoroutineContext c) {
        return c instanceof ExecutionContext ? (ExecutionContext) c : new ContextView(c);
    }
}
