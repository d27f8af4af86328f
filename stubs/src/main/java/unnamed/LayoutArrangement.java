// Stand-in for Compose foundation's Arrangement.Horizontal, as a horizontal Gravity.
package unnamed;

public final class LayoutArrangement {
    public final int gravity;

    public LayoutArrangement(int gravity) {
        this.gravity = gravity;
    }
}
