// Stand-in for Compose's produceState/collectAsState target (a kotlinx MutableStateFlow) and the collector writing into it.
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class TargetState(initial: Any?) {
    @JvmField
    val flow = MutableStateFlow(initial)
}

// variant is the merged-lambda id (1 or 3); both store each value into the state.
class FlowValue(@JvmField val state: TargetState, @JvmField val variant: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.flow.value = value
    }
}
