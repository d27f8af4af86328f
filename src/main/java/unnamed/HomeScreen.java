/*
 * Draws the start screen: the app name, the current size with buttons for 5 to 8, that size's
 * current level, and the Play, Levels and Menu buttons. The board state and selected size come
 * from the view model's flows. Picking a size stores it and loads its board on the view model's
 * scope.
 */
package unnamed;

import com.fireflytechnologies.zeusdoku.R;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class HomeScreen {
    public static void show(TwoArgFunction onPlay, NoArgFunction onLevels, NoArgFunction onMenu, Object modifier, CompositionComposer c, int changed) {
        BoardViewModel vm = SharedHelpers.viewModel(c);
        SettingsDao dao = vm.store.getSettingsDao();
        BoardState s = (BoardState) c.collect(vm.state, vm.state.getValue());
        // The flow gives the selected size once ProgressStore has imported old preferences.
        Object selected = c.collect(vm.store.getSelectedSizeFlow(), null);
        // Until the flow has a value, the size stored in the DAO is shown.
        int size = selected != null ? ((Number) selected).intValue() : dao.selectedSize();
        // On first show, a model with no board then loads that size's current board.
        c.remember(selected != null, () -> s.puzzle == null && selected != null ? choose(vm, size) : null);
        int level = dao.currentLevel(size);
        Material.text(c, c.root.getContext().getString(R.string.app_name));
        Material.text(c, "Size: " + size + " x " + size);
        Material.row(c);
        for (int n = 5; n <= 8; n++) {
            // Copied into an effectively final local for the lambda.
            int choice = n;
            Material.button(c, n + " x " + n, () -> choose(vm, choice));
        }
        c.endGroup(true);
        Material.text(c, "Level: " + level);
        // Play passes the size and level shown in this composition.
        Material.button(c, "Play", () -> onPlay.invoke(size, level));
        Material.button(c, "Levels", onLevels);
        Material.button(c, "Menu", onMenu);
    }

    // Stores the size and loads its current board (ProgressUpdater) on the model's scope.
    static TaskHandle choose(BoardViewModel vm, int size) {
        Function2<Object, Object, Object> block = (scope, cont) -> ProgressUpdaterKt.ProgressUpdater(vm, size, (Continuation) cont);
        return CoroutineUtils.launch(vm.scope, null, block, 1);
    }
}
