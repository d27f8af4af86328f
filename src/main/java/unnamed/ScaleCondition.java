/*
 * Reports as a boxed Boolean whether range.value is below range.maxValue (index 0) or above zero
 * (any other index).
 */
package unnamed;

public final class ScaleCondition implements ValueSupplier {
    public final int index;
    public final BoundedValue range;

    public ScaleCondition(BoundedValue range, int index) {
        this.index = index;
        this.range = range;
    }

    @Override
    public final Object test() {
        switch (index) {
            case 0:
                return range.value.floatValue() < range.maxValue.floatValue();
            default:
                return range.value.floatValue() > 0.0f;
        }
    }
}
