// Stand-in for Compose foundation's TextContextMenuSeparator.
package unnamed;

public final class MenuDivider implements MenuEntry {
}
