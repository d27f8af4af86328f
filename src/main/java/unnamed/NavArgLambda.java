/*
 * Navigates to destination 5 with the size and level unboxed from any Number.
 */
package unnamed;

/**
 * Opens the puzzle for (size, level). Variant 0 (Next, from the puzzle) replaces the current
 * puzzle entry; 1 (level select) and 2 (home) push it.
 */
public final class NavArgLambda implements TwoArgFunction {
    public final AppNavController navController;
    public final int variant;

    public NavArgLambda(AppNavController navController, int variant) {
        this.navController = navController;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object size, Object level) {
        // Popping first makes the new puzzle take the old entry's place on the stack instead of
        // stacking above it.
        if (variant == 0) navController.popBackStack();
        navController.navigate(5, ((Number) size).intValue(), ((Number) level).intValue());
        return NoResult.INSTANCE;
    }
}
