// Stand-in for kotlin.coroutines.CoroutineContext.Key: names the real key.
package unnamed;

public final class ContextKey {
    public final kotlin.coroutines.CoroutineContext.Key<?> key;

    public ContextKey(kotlin.coroutines.CoroutineContext.Key<?> key) {
        this.key = key;
    }
}
