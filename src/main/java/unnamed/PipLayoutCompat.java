package unnamed;

import android.app.PictureInPictureUiState;
import android.text.StaticLayout;

/**
 * Static wrappers over newer platform calls.
 */
public abstract class PipLayoutCompat {
    public static boolean checkTransitioningToPip(PictureInPictureUiState state) {
        return state.isTransitioningToPip();
    }

    public static void disableBoundsForWidth(StaticLayout.Builder builder) {
        builder.setUseBoundsForWidth(false);
    }
}
