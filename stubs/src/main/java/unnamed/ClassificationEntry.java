// Stand-in for Compose foundation's TextClassification menu item (action index, or -1: its own label).
package unnamed;

import android.view.textclassifier.TextClassification;

public final class ClassificationEntry implements MenuEntry {
    public final TextClassification classification;
    public final int actionIndex;

    public ClassificationEntry(TextClassification classification, int actionIndex) {
        this.classification = classification;
        this.actionIndex = actionIndex;
    }
}
