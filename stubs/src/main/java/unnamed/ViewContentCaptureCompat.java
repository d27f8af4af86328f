// Stand-in for Compose's ViewCompatShims.setImportantForContentCapture (API 30+).
package unnamed;

import android.view.View;

public final class ViewContentCaptureCompat {
    public static void prepare(View view) { view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES); }
}
