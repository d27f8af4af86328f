// Stand-in for Compose Material's IconToggleButton (as a ToggleButton) and Kotlin's lateinit failure.
package unnamed;

import android.widget.ToggleButton;

import kotlin.UninitializedPropertyAccessException;

public final class CommonHelpers {
    /**
     * Takes no icon content and shows fixed On/Off text, unlike IconToggleButton.
     */
    public static void toggleButton(ModifierChain modifier, NoArgFunction onClick, boolean selected, CompositionComposer c, int changed) {
        ToggleButton t = (ToggleButton) Material.node(c, 6, ToggleButton::new);
        t.setTextOn("On");
        t.setTextOff("Off");
        t.setAllCaps(false);
        t.setChecked(selected);
        t.setOnClickListener(v -> onClick.invoke());
        modifier.applyTo(t);
        c.endGroup(true);
    }

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
