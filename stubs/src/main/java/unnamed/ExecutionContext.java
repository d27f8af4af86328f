// Stand-in for kotlin.coroutines.CoroutineContext as the program names it.
package unnamed;

public interface ExecutionContext extends kotlin.coroutines.CoroutineContext {
    default ExecutionContext plus(ExecutionContext other) {
        return ContextOps.plus(this, other);
    }
}
