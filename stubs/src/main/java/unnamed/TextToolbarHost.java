// Stand-in for Compose ui's TextToolbar.
package unnamed;

public interface TextToolbarHost {
    void hide();
}
