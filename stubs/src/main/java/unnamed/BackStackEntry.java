// Stand-in for Navigation's NavBackStackEntry: one destination (route) with its arguments.
package unnamed;

public final class BackStackEntry {
    public final int id, route, size, level;

    public BackStackEntry(int id, int route, int size, int level) {
        this.id = id;
        this.route = route;
        this.size = size;
        this.level = level;
    }
}
