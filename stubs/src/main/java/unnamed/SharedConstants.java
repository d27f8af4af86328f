// Stand-in for shared framework constants: Compose's top-start alignment (as Gravity) and CoroutineExceptionHandler's context key.
package unnamed;

public final class SharedConstants {
    public static final int topStart = android.view.Gravity.TOP | android.view.Gravity.START;
    public static final ContextKey exceptionHandlerKey = new ContextKey(kotlinx.coroutines.CoroutineExceptionHandler.Key);
}
