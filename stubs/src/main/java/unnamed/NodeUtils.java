// Stand-in for Compose ui node helpers (requireLayoutNode, invalidateSemantics, translation responses).
package unnamed;

import android.util.LongSparseArray;
import android.view.accessibility.AccessibilityEvent;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;
import android.widget.TextView;

public final class NodeUtils {
    public static LayoutTreeNode requireLayoutNode(FocusTarget target) {
        if (target.layoutNode == null) StateChecks.fail("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        return target.layoutNode;
    }

    // The host view tells accessibility that its content changed.
    public static void update(ThemedNode node) {
        if (node.view != null) node.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    // Shows each translated text on the node of that virtual id.
    public static void applyTranslationResponses(ContentCaptureHost host, LongSparseArray responses) {
        for (int i = 0; i < responses.size(); i++) {
            TranslationResponseValue value = ((ViewTranslationResponse) responses.valueAt(i)).getValue(ViewTranslationRequest.ID_TEXT);
            TextView view = host.views.get(responses.keyAt(i));
            if (view != null && value.getText() != null) view.setText(value.getText());
        }
    }
}
