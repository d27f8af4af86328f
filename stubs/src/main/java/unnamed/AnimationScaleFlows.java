// Stand-in for Compose's per-Context cache of animator-duration-scale state flows.
package unnamed;

public final class AnimationScaleFlows {
    public static final KeyValueCache CACHE = new KeyValueCache();
}
