// Stand-in for kotlinx.coroutines' Flow.stateIn: the shared StateFlow, seen as a ValueFlow.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

public final class FlowOps {
    public static ValueFlow stateIn(Flow<?> source, CoroutineScope scope, WhileSubscribedPolicy policy, Object initial) {
        StateFlow<Object> state = FlowKt.stateIn((Flow<Object>) source, scope, policy.started, initial);
        return new ValueFlow() {
            public Object invoke(ValueCollector collector, Resumable k) {
                return SuspendMarker.fromKotlin(state.collect(collector, k));
            }

            public Object getValue() {
                return state.getValue();
            }
        };
    }
}
