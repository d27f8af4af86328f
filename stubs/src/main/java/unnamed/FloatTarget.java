// Stand-in for a Compose graphics-layer float property: sets an android.util.Property on a View.
package unnamed;

import android.util.Property;
import android.view.View;

public final class FloatTarget {
    public final View view;
    public final Property<View, Float> property;

    public FloatTarget(View view, Property<View, Float> property) {
        this.view = view;
        this.property = property;
    }

    public void setValue(float value) {
        property.set(view, value);
    }
}
