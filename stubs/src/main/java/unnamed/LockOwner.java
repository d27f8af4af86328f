// Stand-in for the owner token of a reentrant coroutine lock: the holding coroutine's Job and how often it re-entered.
package unnamed;

public final class LockOwner {
    public final kotlinx.coroutines.Job job;
    public int depth;

    public LockOwner(kotlinx.coroutines.Job job) {
        this.job = job;
    }
}
