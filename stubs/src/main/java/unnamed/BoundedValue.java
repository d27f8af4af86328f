// Stand-in for Compose foundation's ScrollState: value kept within 0..maxValue.
package unnamed;

public final class BoundedValue {
    public final Integer value, maxValue;

    public BoundedValue(int value, int maxValue) {
        this.maxValue = maxValue;
        this.value = Math.max(0, Math.min(value, maxValue));
    }
}
