/*
 * Single-argument callback that reads a value from its supplier on every call. Variant 0 writes
 * that value as a float into the FloatTarget argument and returns NoResult. Any other variant
 * returns the value cast to ShapeSpec and ignores the render context.
 */
package unnamed;

public final class PropertyUpdater implements UnaryOp {
    public final int variant;
    public final NoArgFunction supplier;

    public PropertyUpdater(int variant, NoArgFunction supplier) {
        this.variant = variant;
        this.supplier = supplier;
    }

    @Override
    public final Object process(Object obj) {
        switch (this.variant) {
            case 0: {
                FloatTarget configurator = (FloatTarget) obj;
                Object value = supplier.invoke();
                configurator.setValue(((Number) value).floatValue());
                return NoResult.INSTANCE;
            }
            default: {
                RenderContext ctx = (RenderContext) obj;
                return (ShapeSpec) supplier.invoke();
            }
        }
    }
}
