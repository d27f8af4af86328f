// Stand-in for Compose foundation's TextContextMenuItem.
package unnamed;

public final class TextMenuItem implements MenuEntry {
    public final CharSequence title;
    public final Runnable onClick;

    public TextMenuItem(CharSequence title, Runnable onClick) {
        this.title = title;
        this.onClick = onClick;
    }
}
