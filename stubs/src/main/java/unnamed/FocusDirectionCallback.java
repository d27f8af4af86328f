// Stand-in for Compose ui's focus enter/exit callback type; only held in focus properties.
package unnamed;

public interface FocusDirectionCallback {
}
