// Stand-in for a flow collector with a suspend collect: hands each value of its source Flow to the downstream collector
// (if any) and counts them; collect returns the count when the source ends.
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingCollector {
    public final Flow<?> source;
    public int count;

    public SuspendingCollector(Flow<?> source) {
        this.source = source;
    }

    // suspend fun collect(downstream: FlowCollector?): Int, compiled by hand; ResumableContinuation re-enters it on resume.
    public Object collect(FlowCollector<Object> downstream, Resumable cont) {
        ResumableContinuation c;
        if (cont instanceof ResumableContinuation && (((ResumableContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            c = (ResumableContinuation) cont;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ResumableContinuation(this, cont);
        }
        ResultKt.throwOnFailure(c.result);
        if (c.label == 0) {
            c.spilledCollector = this;
            c.label = 1;
            Object r = source.collect((v, k) -> {
                count++;
                return downstream == null ? Unit.INSTANCE : downstream.emit(v, k);
            }, c);
            if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
        }
        return c.spilledCollector.count;
    }
}
