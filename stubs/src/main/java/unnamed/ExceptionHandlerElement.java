// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler, taking the program's ExecutionContext.
package unnamed;

public interface ExceptionHandlerElement extends kotlinx.coroutines.CoroutineExceptionHandler {
    void handleException(ExecutionContext context, Throwable exception);

    default void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        handleException(ContextOps.wrap(context), exception);
    }
}
