// Stand-in for kotlinx.coroutines' Dispatchers.Main (kotlinx-coroutines-android's main-looper dispatcher).
package unnamed;

public final class UiDispatchers {
    public static final DispatcherType MAIN = new DispatcherType(kotlinx.coroutines.Dispatchers.getMain());
}
