/*
 * Bridges MediaPlayer completion back to the main thread.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

// Releases a finished sound (variant 1 win, 0 loss) on the main thread.
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundPlayer soundPlayer;
    public final int variant;

    public CompletionListener(SoundPlayer soundPlayer, int variant) {
        this.soundPlayer = soundPlayer;
        this.variant = variant;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Posting to the main looper makes the follow-up run on the main thread, whichever thread
        // delivered the callback.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(4, player, soundPlayer));
    }
}
