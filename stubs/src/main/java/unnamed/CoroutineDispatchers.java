// Stand-in for kotlinx.coroutines' Dispatchers.Default.
package unnamed;

public final class CoroutineDispatchers {
    public static final DispatcherType DEFAULT = new DispatcherType(kotlinx.coroutines.Dispatchers.getDefault());
}
