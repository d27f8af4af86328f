// Stand-in for a reentrant coroutine mutex over kotlinx.coroutines.sync.Mutex (as Room's transaction lock):
// the coroutine (Job) that holds it may enter again.
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class ReentrantMutex {
    public final Mutex mutex = MutexKt.Mutex(false);
    public LockOwner owner;

    // suspend fun acquire(reentrant: Boolean): LockOwner, compiled by hand; SuspendContinuation re-enters it on resume.
    public static Object acquire(ReentrantMutex m, boolean reentrant, Resumable cont) {
        SuspendContinuation c;
        if (cont instanceof SuspendContinuation && (((SuspendContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            c = (SuspendContinuation) cont;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new SuspendContinuation(m, cont);
        }
        ResultKt.throwOnFailure(c.result);
        if (c.label == 0) {
            Job job = c.getContext().get(Job.Key);
            LockOwner held = m.owner;
            if (reentrant && held != null && job != null && held.job == job) {
                held.depth++;
                return held;
            }
            c.spilledMutex = m;
            c.spilledOwner = new LockOwner(job);
            c.label = 1;
            Object r = m.mutex.lock(c.spilledOwner, c);
            if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
        }
        return c.spilledMutex.owner = c.spilledOwner;
    }

    // Undoes one acquire; the last one unlocks.
    public void release() {
        LockOwner o = owner;
        if (o.depth > 0) {
            o.depth--;
        } else {
            owner = null;
            mutex.unlock(o);
        }
    }
}
