// Stand-in for the collector of kotlinx's map-style operators (R8-merged, variant 1, 2 or 3): each passes the value on
// to its downstream collector unchanged.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MappingCollector implements ValueCollector {
    public final ValueCollector downstream;
    public final int variant;

    public MappingCollector(ValueCollector downstream, int variant) {
        this.downstream = downstream;
        this.variant = variant;
    }

    public Object emit(Object value, Continuation<? super Unit> k) {
        return downstream.emit(value, k);
    }
}
