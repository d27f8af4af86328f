package unnamed

import kotlinx.coroutines.flow.Flow

// Collects [flow] into [state]; [kind] picks the collector variant.
suspend fun CoroutineStarter(kind: Int, flow: Flow<Any?>, state: TargetState) {
    // Kind 0 collects with variant 1; every other kind uses variant 3.
    when (kind) {
        0 -> flow.collect(FlowValue(state, 1))
        else -> flow.collect(FlowValue(state, 3))
    }
}
