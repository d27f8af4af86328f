// Stand-in for Navigation's NavHostController: a back stack of routes, its top as a StateFlow.
package unnamed;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AppNavController {
    public final ArrayList<BackStackEntry> backStack = new ArrayList<>();
    public final MutableStateFlow<Object> current;
    int ids;

    public AppNavController(int startRoute) {
        backStack.add(new BackStackEntry(++ids, startRoute, 0, 0));
        current = StateFlowKt.MutableStateFlow(backStack.get(0));
    }

    public void navigate(int route, int size, int level) {
        backStack.add(new BackStackEntry(++ids, route, size, level));
        current.setValue(backStack.get(backStack.size() - 1));
    }

    // False when only the start destination is left.
    public boolean popBackStack() {
        // Navigation's NavController will also pop the start destination and leave an empty back
        // stack; this stub always keeps it.
        if (backStack.size() < 2) return false;
        backStack.remove(backStack.size() - 1);
        current.setValue(backStack.get(backStack.size() - 1));
        return true;
    }
}
