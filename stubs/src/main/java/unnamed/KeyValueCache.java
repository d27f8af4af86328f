// Stand-in for the Context-keyed map Compose keeps its animation-scale flows in.
package unnamed;

public final class KeyValueCache extends java.util.HashMap<android.content.Context, Object> {
}
