// Stand-in for Compose ui's ComposeUiNode.Constructor: makes the View behind a node.
package unnamed;

import android.content.Context;
import android.view.View;

public interface NodeFactory {
    View create(Context context);
}
