/*
 * Immutable access request. LaunchTask uses the intent when it is non-null and the permissions
 * otherwise, and the request code comes back with the result.
 */
package unnamed;

import android.content.Intent;

/** A request for access: an activity to start for a result, or runtime permissions; and its request code. */
public final class LaunchRequest {
    public final Intent intent;
    public final String[] permissions;
    public final int requestCode;

    public LaunchRequest(Intent intent, String[] permissions, int requestCode) {
        this.intent = intent;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }
}
