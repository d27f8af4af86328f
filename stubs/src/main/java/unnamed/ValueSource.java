// Stand-in for Compose's State/() -> T reader of the text context menu's data.
package unnamed;

public interface ValueSource {
    Object get();
}
