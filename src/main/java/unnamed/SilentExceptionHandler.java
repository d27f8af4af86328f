/*
 * Context element keyed by the shared exception-handler key, built without arguments and holding
 * only a volatile field initialised to itself.
 */
package unnamed;

public final class SilentExceptionHandler extends ContextElementBase implements ExceptionHandlerElement {

    private volatile Object _preHandler = this;

    public SilentExceptionHandler() {
        super(SharedConstants.exceptionHandlerKey);
    }

    // Exceptions are ignored.
    @Override
    public final void handleException(ExecutionContext context, Throwable exception) {
    }
}
