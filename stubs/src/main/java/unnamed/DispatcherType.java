// Stand-in for kotlinx.coroutines' CoroutineDispatcher as a context.
package unnamed;

public class DispatcherType extends ContextView {
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;

    public DispatcherType(kotlinx.coroutines.CoroutineDispatcher dispatcher) {
        super(dispatcher);
        this.dispatcher = dispatcher;
    }
}
