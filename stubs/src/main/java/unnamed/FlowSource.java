// Stand-in for an upstream kotlinx Flow whose collect reports a suspension as SuspendMarker.COROUTINE_SUSPENDED.
package unnamed;

public interface FlowSource {
    Object collect(ValueCollector collector, Resumable continuation);

    static FlowSource of(kotlinx.coroutines.flow.Flow<?> flow) {
        return (c, k) -> SuspendMarker.fromKotlin(flow.collect(c, k));
    }
}
