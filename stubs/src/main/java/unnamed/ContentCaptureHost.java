// Stand-in for Compose ui's AndroidContentCaptureManager: text nodes by virtual view id.
package unnamed;

import android.util.LongSparseArray;
import android.widget.TextView;

public final class ContentCaptureHost {
    public final LongSparseArray<TextView> views = new LongSparseArray<>();
}
