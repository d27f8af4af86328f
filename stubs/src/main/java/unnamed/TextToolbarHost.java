// Stand-in for Compose ui's TextToolbar: the floating text toolbar (an ActionMode on Android).
package unnamed;

public interface TextToolbarHost {
    void hide();
}
