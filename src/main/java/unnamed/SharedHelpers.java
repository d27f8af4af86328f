/*
 * Holds shared constants and composition helpers. viewModel takes the BoardViewModel from the
 * composer's local map; levelSelectScreen reads the selected size, its current level and a summary
 * of recent results through SettingsDao, then draws one button per reached level; cancelScope
 * cancels a coroutine scope.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScopeKt;

public final class SharedHelpers {
    public static final String MIN_TOUCH_SIZE = "minimumTouchSize";
    public static final long UNSPECIFIED = 9205357640488583168L;

    // hiltViewModel: the model the host provides to the composition.
    public static BoardViewModel viewModel(CompositionComposer c) {
        return (BoardViewModel) c.currentLocalMap().get(BoardViewModel.class);
    }

    public static void levelSelectScreen(TwoArgFunction onPick, NoArgFunction onBack, Object modifier, CompositionComposer c, int changed) {
        BoardViewModel vm = viewModel(c);
        SettingsDao dao = vm.store.getSettingsDao();
        int size = dao.selectedSize();
        int current = dao.currentLevel(size);
        // summarize gets this size's results, newest first, with 10 as its limit.
        ProgressSummary sum = ProgressStore.Companion.summarize(vm.store, size, dao.recentResults(size), 10);
        Material.text(c, "Levels, size " + size + " x " + size);
        Material.text(c, "Last " + sum.getTotal() + " games: " + sum.getWins3() + " won with 3 lives, " + sum.getWins2()
                + " with 2, " + sum.getWins1() + " with 1, " + sum.getLosses() + " lost");
        for (int level = 1; level <= current; level++) {
            // An effectively final copy gives each lambda its own level; with current 3, the
            // buttons pass 1, 2 and 3.
            int pick = level;
            Material.button(c, "Level " + level, () -> onPick.invoke(size, pick));
        }
        Material.button(c, "Back", onBack);
    }

    public static void cancelScope(ContextBoundScope scope, CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }
}
