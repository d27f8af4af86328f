/*
 * Single Runnable type that carries two untyped operands and, by variant, runs one of six deferred
 * tasks: applying translation responses, queueing a launch on the activity, dispatching an event,
 * running a task and then signalling, releasing a media player, or subscribing to a source.
 * Operands are cast only inside run, so a wrong pairing fails with ClassCastException when the
 * task executes.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.LongSparseArray;

import com.fireflytechnologies.zeusdoku.MainActivity;

public final class TaskRunnable implements Runnable {
    public final int variant;
    public final Object first;
    public final Object second;

    public TaskRunnable(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                NodeUtils.applyTranslationResponses((ContentCaptureHost) first, (LongSparseArray) second);
                return;
            case 1:
                {
                    MainActivity mainActivity = (MainActivity) first;
                    LaunchRequest request = (LaunchRequest) second;
                    mainActivity.taskQueue.enqueue(new LaunchTask(request, mainActivity));
                    return;
                }
            case 2:
                ((EventDispatcher) first).dispatch((DispatchEvent) second);
                return;
            case 3:
                {
                    // The signal fires in finally, so anything waiting on it is released even when
                    // the runnable throws; the exception still propagates.
                    Runnable runnable = (Runnable) first;
                    CompletionSignal signal = (CompletionSignal) second;
                    try {
                        runnable.run();
                    } finally {
                        signal.signal();
                    }
                    return;
                }
            case 4:
                {
                    MediaPlayer player = (MediaPlayer) first;
                    SoundPlayer soundPlayer = (SoundPlayer) second;
                    player.release();
                    // The field is cleared only if it still refers to this player, so a newer
                    // player assigned in the meantime is kept.
                    if (soundPlayer.player == player) {
                        soundPlayer.player = null;
                    }
                    return;
                }
            default:
                {
                    SubscriptionHolder holder = (SubscriptionHolder) first;
                    ObservableSource source = (ObservableSource) second;
                    // A holder disposed before this task ran stays unsubscribed; otherwise the
                    // source is stored before subscribe is called.
                    if (!holder.disposed) {
                        holder.source = source;
                        source.subscribe(holder);
                    }
                    return;
                }
        }
    }
}
