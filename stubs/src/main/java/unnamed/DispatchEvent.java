// Stand-in for a posted input event: an android KeyEvent.
package unnamed;

import android.view.KeyEvent;

public final class DispatchEvent extends KeyEvent {
    public DispatchEvent(int action, int code) { super(action, code); }
}
