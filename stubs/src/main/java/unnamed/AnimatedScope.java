// Stand-in for Compose animation's AnimatedContentScope of a NavHost destination.
package unnamed;

public final class AnimatedScope {
}
