// Stand-in for androidx core's ContentCaptureSessionCompat.
package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureSessionHolder {
    public ContentCaptureSession session;
    public View view;
}
