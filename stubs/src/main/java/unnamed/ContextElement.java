// Stand-in for kotlin.coroutines.CoroutineContext.Element: the element-only context operations.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public interface ContextElement extends ExecutionContext, CoroutineContext.Element {
    default <E extends Element> E get(Key<E> key) {
        return getKey() == key ? (E) this : null;
    }

    default <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    default CoroutineContext minusKey(Key<?> key) {
        return getKey() == key ? EmptyCoroutineContext.INSTANCE : this;
    }

    default CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.DefaultImpls.plus(this, context);
    }
}
