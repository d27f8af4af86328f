/*
 * One click handler class shared by several screens and picked by variant; each destination is a
 * navigate index with zeros for size and level.
 */
package unnamed;

/** Variant 7 opens level select, 8 the menu, 10 the rules, 2 about; every other variant goes back. */
public final class NavActionLambda implements NoArgFunction {
    public final AppNavController navController;
    public final int variant;

    public NavActionLambda(AppNavController navController, int variant) {
        this.navController = navController;
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        switch (variant) {
            case 7:
                navController.navigate(3, 0, 0);
                break;
            case 8:
                navController.navigate(2, 0, 0);
                break;
            case 10:
                navController.navigate(1, 0, 0);
                break;
            case 2:
                navController.navigate(4, 0, 0);
                break;
            default:
                // Unlike the activity's back handling, a failed pop here does nothing more.
                navController.popBackStack();
        }
        return NoResult.INSTANCE;
    }
}
