// Stand-in for Compose foundation's TextContextMenuData: the context menu's entries.
package unnamed;

import java.util.List;

public final class MenuModel {
    public final List items;

    public MenuModel(List items) { this.items = items; }
}
