/*
 * Starts a request from the activity. An intent goes to startActivityForResult; otherwise the
 * permissions go to requestPermissions. Both report back with the request's code.
 */
package unnamed;

import com.fireflytechnologies.zeusdoku.MainActivity;

/** Launches the request from the activity. */
public final class LaunchTask implements Runnable {
    public final LaunchRequest request;
    public final MainActivity activity;

    public LaunchTask(LaunchRequest request, MainActivity activity) {
        this.request = request;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (request.intent != null) activity.startActivityForResult(request.intent, request.requestCode);
        else activity.requestPermissions(request.permissions, request.requestCode);
    }
}
