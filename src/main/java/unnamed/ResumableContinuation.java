/*
 * Resume point for a suspending collect call: once resumed it records the result, flags the label,
 * and calls collect again with a null first argument and itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {

    public SuspendingCollector spilledCollector;

    public Object result;

    public int label;
    public final SuspendingCollector collector;

    public ResumableContinuation(SuspendingCollector collector, Resumable completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
