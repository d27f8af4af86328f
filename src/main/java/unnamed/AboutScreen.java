/*
 * Draws the about page as a title, a line built from the app_name string resource, and a Back
 * button that calls onBack.
 */
package unnamed;

import com.fireflytechnologies.zeusdoku.R;

public final class AboutScreen {
    public static void show(NoArgFunction onBack, Object modifier, CompositionComposer c, int changed) {
        Material.text(c, "About");
        Material.text(c, c.root.getContext().getString(R.string.app_name) + ": a logic puzzle. Every board comes from its level number.");
        Material.button(c, "Back", onBack);
    }
}
