// Stand-in for Compose foundation's Row measure policy, as a LinearLayout gravity.
package unnamed;

public final class RowMeasurePolicy {
    public final int gravity;

    public RowMeasurePolicy(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RowMeasurePolicy && ((RowMeasurePolicy) o).gravity == gravity;
    }

    @Override
    public int hashCode() {
        return gravity;
    }
}
