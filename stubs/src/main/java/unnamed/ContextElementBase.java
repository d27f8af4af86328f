// Stand-in for kotlin.coroutines.AbstractCoroutineContextElement, keyed by a ContextKey.
package unnamed;

public abstract class ContextElementBase extends kotlin.coroutines.AbstractCoroutineContextElement implements ContextElement {
    public ContextElementBase(ContextKey key) {
        super(key.key);
    }
}
