// Stand-in for kotlinx.coroutines.flow.Flow (and StateFlow's value) as the program names it: invoke collects,
// marking a suspension with SuspendMarker.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface ValueFlow extends kotlinx.coroutines.flow.Flow<Object> {
    Object invoke(ValueCollector collector, Resumable continuation);

    // Only a state flow has a current value.
    default Object getValue() {
        throw new UnsupportedOperationException("not a state flow");
    }

    default Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> k) {
        ValueCollector c = collector instanceof ValueCollector ? (ValueCollector) collector : collector::emit;
        return SuspendMarker.toKotlin(invoke(c, Resumable.of(k)));
    }
}
