// Stand-in for a view-backed event dispatcher: hands posted key events to its view.
package unnamed;

import android.view.View;

public final class EventDispatcher {
    final View view;

    public EventDispatcher(View view) { this.view = view; }

    public void dispatch(DispatchEvent event) { view.dispatchKeyEvent(event); }
}
