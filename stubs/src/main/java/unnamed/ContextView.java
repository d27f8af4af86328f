// Stand-in for a kotlin CoroutineContext seen as an ExecutionContext: every operation goes to the real context.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public class ContextView implements ExecutionContext {
    public final CoroutineContext real;

    public ContextView(CoroutineContext real) {
        this.real = real;
    }

    public <E extends Element> E get(Key<E> key) {
        return real.get(key);
    }

    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return real.fold(initial, operation);
    }

    public CoroutineContext plus(CoroutineContext context) {
        return real.plus(context);
    }

    public CoroutineContext minusKey(Key<?> key) {
        return real.minusKey(key);
    }
}
