/*
 * Owns at most one MediaPlayer; stop clears the field before stopping and releasing it, so a
 * second call finds null and does nothing.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

public final class SoundPlayer {
    public final Context context;
    public MediaPlayer player;
    // Lives left when the last win sound started.
    public int lives;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void stop() {
        MediaPlayer current = player;
        player = null;
        if (current != null) {
            try {
                current.stop();
            } catch (IllegalStateException ignored) {
                // Not started or already released.
            }
            current.release();
        }
    }
}
