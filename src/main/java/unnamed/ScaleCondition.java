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
        int index = this.index;
        boolean result = false;
        BoundedValue range = this.range;
        switch (index) {
            case 0:
                return range.value.floatValue() < range.maxValue.floatValue() ? true : result;
            default:
                return range.value.floatValue() > 0.0f ? true : result;
        }
    }
}
