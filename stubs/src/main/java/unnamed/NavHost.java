// Stand-in for Navigation Compose's NavHost: renders the back stack's top through its route's content.
package unnamed;

public final class NavHost implements TwoArgFunction {
    final AppNavController nav;
    final FourArgFunction[] routes;

    public NavHost(AppNavController nav, FourArgFunction... routes) {
        this.nav = nav;
        this.routes = routes;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        CompositionComposer c = (CompositionComposer) composer;
        BackStackEntry entry = (BackStackEntry) c.collect(nav.current, nav.current.getValue());
        // One group per entry: a new destination starts with fresh slots.
        c.startReplaceGroup(entry.id);
        CompositionLocalState outer = c.locals;
        c.locals = new CompositionLocalState(outer, BackStackEntry.class, entry);
        // No transition runs here, since each render gets a fresh AnimatedScope; Navigation
        // Compose's NavHost animates between destinations.
        routes[entry.route].invoke(new AnimatedScope(), entry, c, 0);
        c.locals = outer;
        c.endGroup(false);
        return NoResult.INSTANCE;
    }
}
