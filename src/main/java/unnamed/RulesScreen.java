/*
 * Draws the rules page as fixed text lines through Material.text, then a Back button that runs
 * onBack when pressed; every element goes to the same composer c.
 */
package unnamed;

public final class RulesScreen {
    public static void show(NoArgFunction onBack, CompositionComposer c, int changed) {
        Material.text(c, "Rules");
        Material.text(c, "Place one Zeus in every row, every column and every colour region.");
        Material.text(c, "No two Zeus may touch, not even diagonally.");
        Material.text(c, "Tap a square to place Zeus. A wrong square costs one of your 3 lives.");
        Material.text(c, "Long-press a square to mark it as empty. Hint shows a forced move.");
        Material.button(c, "Back", onBack);
    }
}
