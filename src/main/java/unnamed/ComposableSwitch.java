/*
 * Navigation destination content that picks one screen by variant and hands it callbacks built
 * around the shared nav controller. Variants 0 to 4 select the home, rules, menu, level-select and
 * about screens, and any other value falls to the puzzle screen. Each callback is remembered in
 * the composer and recreated only when the controller changes, so screens receive the same
 * function objects across recompositions. The scope and back-stack entry are only null-checked.
 */
package unnamed;

public final class ComposableSwitch implements FourArgFunction {
    /**
     * Selects the destination inside invoke and is fixed at construction.
     */
    public final int variant;
    /**
     * Shared by every callback built here; a change in it is what invalidates the remembered
     * callbacks.
     */
    public final AppNavController navController;

    public ComposableSwitch(AppNavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object flags) {
        // Every branch returns this same unit value.
        NoResult unit = NoResult.INSTANCE;
        // The composer's marker for a slot that has never been written, compared by identity in
        // every branch.
        SentinelValue empty = ComposerDefaults.EMPTY;
        AnimatedScope animatedScope = (AnimatedScope) scope;
        BackStackEntry backStackEntry = (BackStackEntry) entry;
        // Each branch repeats one pattern: cast the composer, null-check scope and entry, remember
        // one to three callbacks, then call the screen with flags 0.
        switch (variant) {
            case 0:
                {
                    CompositionComposer composer = (CompositionComposer) composerArg;
                    ((Number) flags).intValue();
                    // getClass throws NullPointerException when the scope or back-stack entry is
                    // null, failing before any slot is read.
                    animatedScope.getClass();
                    backStackEntry.getClass();
                    // rememberedValue takes no key, so the composer tells the slots apart by call
                    // order; these three blocks must run in the same order on every pass, or a
                    // read could return another block's object and fail the cast.
                    boolean changed = composer.changed(navController);
                    Object remembered = composer.rememberedValue();
                    // On first composition the slot holds the empty sentinel, so the lambda is
                    // created; after that it is replaced only when changed reports a different
                    // controller.
                    if (changed || remembered == empty) {
                        remembered = new NavArgLambda(navController, 2);
                        composer.updateRememberedValue(remembered);
                    }
                    TwoArgFunction firstCallback = (TwoArgFunction) remembered;
                    boolean changed2 = composer.changed(navController);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new NavActionLambda(navController, 7);
                        composer.updateRememberedValue(remembered2);
                    }
                    NoArgFunction secondCallback = (NoArgFunction) remembered2;
                    boolean changed3 = composer.changed(navController);
                    Object remembered3 = composer.rememberedValue();
                    if (changed3 || remembered3 == empty) {
                        remembered3 = new NavActionLambda(navController, 8);
                        composer.updateRememberedValue(remembered3);
                    }
                    // The home screen gets one two-argument callback (NavArgLambda 2) and two
                    // no-argument ones (NavActionLambda 7, then 8), with null for its fourth
                    // argument.
                    HomeScreen.show(firstCallback, secondCallback, (NoArgFunction) remembered3, null, composer, 0);
                    return unit;
                }
            case 1:
                {
                    CompositionComposer composer = (CompositionComposer) composerArg;
                    ((Number) flags).intValue();
                    animatedScope.getClass();
                    backStackEntry.getClass();
                    boolean changed = composer.changed(navController);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new NavActionLambda(navController, 6);
                        composer.updateRememberedValue(remembered);
                    }
                    // The rules screen needs a single callback, NavActionLambda 6.
                    RulesScreen.show((NoArgFunction) remembered, composer, 0);
                    return unit;
                }
            case 2:
                {
                    CompositionComposer composer = (CompositionComposer) composerArg;
                    ((Number) flags).intValue();
                    animatedScope.getClass();
                    backStackEntry.getClass();
                    boolean changed = composer.changed(navController);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new NavActionLambda(navController, 10);
                        composer.updateRememberedValue(remembered);
                    }
                    NoArgFunction firstCallback = (NoArgFunction) remembered;
                    boolean changed2 = composer.changed(navController);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new NavActionLambda(navController, 2);
                        composer.updateRememberedValue(remembered2);
                    }
                    NoArgFunction secondCallback = (NoArgFunction) remembered2;
                    boolean changed3 = composer.changed(navController);
                    Object remembered3 = composer.rememberedValue();
                    if (changed3 || remembered3 == empty) {
                        remembered3 = new NavActionLambda(navController, 3);
                        composer.updateRememberedValue(remembered3);
                    }
                    // The menu screen receives three no-argument callbacks in parameter order:
                    // NavActionLambda 10, 2 and 3.
                    MenuScreen.show(firstCallback, secondCallback, (NoArgFunction) remembered3, composer, 0);
                    return unit;
                }
            case 3:
                {
                    CompositionComposer composer = (CompositionComposer) composerArg;
                    ((Number) flags).intValue();
                    animatedScope.getClass();
                    backStackEntry.getClass();
                    boolean changed = composer.changed(navController);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new NavArgLambda(navController, 1);
                        composer.updateRememberedValue(remembered);
                    }
                    TwoArgFunction firstCallback = (TwoArgFunction) remembered;
                    boolean changed2 = composer.changed(navController);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new NavActionLambda(navController, 5);
                        composer.updateRememberedValue(remembered2);
                    }
                    // The level-select screen takes a two-argument callback (NavArgLambda 1) and a
                    // no-argument one (NavActionLambda 5), with null for its third argument.
                    SharedHelpers.levelSelectScreen(firstCallback, (NoArgFunction) remembered2, null, composer, 0);
                    return unit;
                }
            case 4:
                {
                    CompositionComposer composer = (CompositionComposer) composerArg;
                    ((Number) flags).intValue();
                    animatedScope.getClass();
                    backStackEntry.getClass();
                    boolean changed = composer.changed(navController);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new NavActionLambda(navController, 9);
                        composer.updateRememberedValue(remembered);
                    }
                    // The about screen gets NavActionLambda 9 and null for its second argument.
                    AboutScreen.show((NoArgFunction) remembered, null, composer, 0);
                    return unit;
                }
            // Reached by variant 5 and by any value outside 0 to 4.
            default:
                {
                    CompositionComposer composer = (CompositionComposer) composerArg;
                    ((Number) flags).intValue();
                    animatedScope.getClass();
                    backStackEntry.getClass();
                    boolean changed = composer.changed(navController);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new NavActionLambda(navController, 4);
                        composer.updateRememberedValue(remembered);
                    }
                    NoArgFunction firstCallback = (NoArgFunction) remembered;
                    boolean changed2 = composer.changed(navController);
                    Object remembered2 = composer.rememberedValue();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new NavArgLambda(navController, 0);
                        composer.updateRememberedValue(remembered2);
                    }
                    // The puzzle screen receives NavActionLambda 4 as its no-argument callback and
                    // NavArgLambda 0 as its two-argument callback, with null third.
                    PuzzleScreen.show(firstCallback, (TwoArgFunction) remembered2, null, composer, 0);
                    return unit;
                }
        }
    }
}
