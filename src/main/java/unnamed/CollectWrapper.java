/*
 * A flow that collects its source through a MappingCollector wrapping the downstream collector.
 * Variant 0 picks collector mode 1, variant 1 picks mode 2, and every other value picks mode 3, so
 * variant 5 uses mode 3. If the source collect returns COROUTINE_SUSPENDED, that marker is passed
 * up so the caller resumes later; a completed result is replaced by NoResult.INSTANCE.
 */
package unnamed;

public final class CollectWrapper implements ValueFlow {
    public final int variant;
    public final FlowSource source;

    public CollectWrapper(FlowSource source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke(ValueCollector collector, Resumable continuation) {
        switch (this.variant) {
            case 0: {
                MappingCollector collector2 = new MappingCollector(collector, 1);
                Object result = source.collect(collector2, continuation);
                return result == SuspendMarker.COROUTINE_SUSPENDED ? result : NoResult.INSTANCE;
            }
            case 1: {
                MappingCollector collector2 = new MappingCollector(collector, 2);
                Object result = source.collect(collector2, continuation);
                return result == SuspendMarker.COROUTINE_SUSPENDED ? result : NoResult.INSTANCE;
            }
            default: {
                MappingCollector collector2 = new MappingCollector(collector, 3);
                Object result = source.collect(collector2, continuation);
                return result == SuspendMarker.COROUTINE_SUSPENDED ? result : NoResult.INSTANCE;
            }
        }
    }
}
