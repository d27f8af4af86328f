// Stand-in for the continuation base of compiled suspend functions: a thin kotlin.coroutines.jvm.internal.ContinuationImpl.
package unnamed;

public abstract class ContinuationBase extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Resumable {
    public ContinuationBase(Resumable completion) {
        super(completion);
    }
}
