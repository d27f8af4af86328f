// Stand-in for Compose ui-graphics vector PathNode (base of the path commands): 1 = quad, 2 = curve.
package unnamed;

public abstract class PathNodeBase {
    public final boolean isQuad, isCurve;

    public PathNodeBase(int kind) {
        isQuad = kind == 1;
        isCurve = kind == 2;
    }
}
