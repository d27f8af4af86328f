/*
 * Builds a Handler on the main looper when the class loads, using reflection to call
 * Handler.createAsync. Any Throwable raised there is caught into a FailureResult, so loading the
 * class never fails on this path. createAsyncHandler can also be called directly; it rethrows
 * whatever reflection throws without wrapping it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

public abstract class AsyncHandlers {
    private static volatile Choreographer choreographer;
    public static final int SENTINEL;

    static {
        Object result;
        int succeeded = 0;
        SENTINEL = 0;
        try {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = createAsyncHandler(mainLooper);
            result = new HandlerDispatcher(handler);
        } catch (Throwable th) {
            result = new FailureResult(th);
        }

        if (!(result instanceof FailureResult)) {
            succeeded = 1;
        }

        HandlerDispatcher dispatcher = null;
        if (succeeded != 0) {
            dispatcher = (HandlerDispatcher) result;
        }
    }

    public static final Handler createAsyncHandler(Looper looper) {
        try {
            Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
            // getClass() throws NullPointerException here if reflection returned null, before the
            // cast.
            handler.getClass();
            return (Handler) handler;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The cast to the type parameter is erased, so the original throwable, checked or not,
     * propagates unchanged. The RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
