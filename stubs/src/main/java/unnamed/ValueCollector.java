// Stand-in for kotlinx.coroutines.flow.FlowCollector as the program names it.
package unnamed;

public interface ValueCollector extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
