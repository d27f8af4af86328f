// Stand-in for Compose ui-graphics vector PathNode (base of the path commands): 1 = quad, 2 = curve.
package unnamed;

public abstract class PathNodeBase {
    /**
     * kind is dropped here; Compose's PathNode keeps isCurve and isQuad flags for callers to read.
     */
    public PathNodeBase(int kind) {
    }
}
