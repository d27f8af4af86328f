// Stand-in for kotlinx.coroutines' Executor.asCoroutineDispatcher().
package unnamed;

public final class ExecutorDispatcher extends DispatcherType {
    public ExecutorDispatcher(java.util.concurrent.Executor executor) {
        super(kotlinx.coroutines.ExecutorsKt.from(executor));
    }
}
