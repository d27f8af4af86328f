// Stand-in for kotlinx-coroutines-android's HandlerDispatcher (Handler.asCoroutineDispatcher()).
package unnamed;

public final class HandlerDispatcher extends DispatcherType {
    public HandlerDispatcher(android.os.Handler handler) {
        super(kotlinx.coroutines.android.HandlerDispatcherKt.from(handler));
    }
}
