// Stand-in for Compose animation's AnimatedContentScope of a NavHost destination.
package unnamed;

public final class AnimatedScope {
    public final BackStackEntry target;

    public AnimatedScope(BackStackEntry target) {
        this.target = target;
    }
}
