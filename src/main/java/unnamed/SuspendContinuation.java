/*
 * Holds the state of a suspended ReentrantMutex.acquire call: invokeSuspend stores the resumed
 * result, sets label's sign bit and calls acquire again with this continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public ReentrantMutex spilledMutex;
    public LockOwner spilledOwner;
    public boolean spilledReentrant;
    public Object result;
    public int label;
    public final ReentrantMutex reentrantMutex;

    public SuspendContinuation(ReentrantMutex mutex, Resumable continuation) {
        super(continuation);
        this.reentrantMutex = mutex;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ReentrantMutex.acquire(this.reentrantMutex, false, this);
    }
}
