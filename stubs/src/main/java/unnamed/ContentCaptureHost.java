// Stand-in for Compose ui's AndroidContentCaptureManager: its text nodes by virtual view id, the targets of translation responses.
package unnamed;

import android.util.LongSparseArray;
import android.widget.TextView;

public final class ContentCaptureHost {
    public final LongSparseArray<TextView> views = new LongSparseArray<>();
}
