// Stand-in for Compose foundation's TextContextMenuComponent: an entry of the text context menu.
package unnamed;

public interface MenuEntry {
}
