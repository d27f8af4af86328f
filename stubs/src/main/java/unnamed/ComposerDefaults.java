// Stand-in for Compose runtime's Composer.Companion: the "nothing remembered yet" slot value.
package unnamed;

public final class ComposerDefaults {
    public static final SentinelValue EMPTY = new SentinelValue();
}
