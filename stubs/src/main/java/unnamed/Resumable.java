// Stand-in for kotlin.coroutines.Continuation as the program names it.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface Resumable extends Continuation<Object> {
    // k itself if it is a Resumable, else a Resumable that resumes k.
    static Resumable of(Continuation<?> k) {
        if (k instanceof Resumable) return (Resumable) k;
        Continuation<Object> c = (Continuation<Object>) k;
        return new Resumable() {
            public CoroutineContext getContext() {
                return c.getContext();
            }

            public void resumeWith(Object result) {
                c.resumeWith(result);
            }
        };
    }
}
