/*
 * Rebuilds a Menu from the MenuModel currently in primarySource. If CursorUtils.same treats the
 * model as null, it returns false and leaves the menu untouched. Otherwise it clears the menu and
 * adds one item per text or classification entry. Text items join the current group, with id and
 * order counting up from 1. Classification items join the textAssist group, and dividers only move
 * later text items to the next group. Each item gets a click listener built from this menu, the
 * view's context or its RemoteAction.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.textclassifier.TextClassification;

import java.util.List;

public final class TextClassificationMenu {
    public final TextToolbarHost host;
    public final ValueSource primarySource;
    public final ValueSource secondarySource;
    public final View view;

    public TextClassificationMenu(TextToolbarHost host, ValueSource primarySource, ValueSource secondarySource, View view) {
        this.host = host;
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.view = view;
    }

    public final boolean populateMenu(Menu menu) {
        MenuModel model = (MenuModel) primarySource.get();
        if (CursorUtils.same(model, null)) {
            return false;
        }
        menu.clear();
        List entries = model.items;
        int n = entries.size();
        int order = 1;
        int groupId = 1;
        for (int i = 0; i < n; i++) {
            MenuEntry entry = (MenuEntry) entries.get(i);
            boolean isText = entry instanceof TextMenuItem;
            // ALWAYS is the default; only non-primary remote actions switch to NEVER.
            int showAsAction = MenuItem.SHOW_AS_ACTION_ALWAYS;
            int nextOrder;
            if (isText) {
                nextOrder = order + 1;
                TextMenuItem textItem = (TextMenuItem) entry;
                // A text item uses the running counter as both its item id and its order.
                MenuItem menuItem = menu.add(groupId, order, order, textItem.title);
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuItem.setOnMenuItemClickListener(new MenuClickListener(0, textItem, this));
            } else {
                if (!(entry instanceof ClassificationEntry)) {
                    // A divider starts a new menu group.
                    if (entry instanceof MenuDivider) {
                        groupId++;
                    }
                    // Skipped entries do not advance the order counter.
                    continue;
                }
                nextOrder = order + 1;
                Context context = this.view.getContext();
                ClassificationEntry classificationEntry = (ClassificationEntry) entry;
                TextClassification textClassification = classificationEntry.classification;
                int index = classificationEntry.actionIndex;
                // A negative actionIndex shows the classification's own label and icon instead of
                // one of its actions.
                if (index < 0) {
                    MenuItem menuItem = menu.add(android.R.id.textAssist, android.R.id.textAssist, order, textClassification.getLabel());
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    menuItem.setIcon(textClassification.getIcon());
                    menuItem.setOnMenuItemClickListener(new MenuClickListener(1, context, textClassification));
                } else {
                    // Index 0 is the primary action: it keeps the textAssist id, always shows and
                    // always gets an icon. Other actions get id 0, go to overflow and show an icon
                    // only when shouldShowIcon allows it.
                    boolean primary = index == 0;
                    RemoteAction remoteAction = (RemoteAction) textClassification.getActions().get(index);
                    MenuItem menuItem = menu.add(android.R.id.textAssist, primary ? android.R.id.textAssist : 0, order, remoteAction.getTitle());
                    if (!primary) {
                        showAsAction = MenuItem.SHOW_AS_ACTION_NEVER;
                    }
                    menuItem.setShowAsAction(showAsAction);
                    if (primary || remoteAction.shouldShowIcon()) {
                        menuItem.setIcon(remoteAction.getIcon().loadDrawable(context));
                    }
                    menuItem.setOnMenuItemClickListener(new RemoteActionClickListener(remoteAction));
                }
            }
            // The order advances only after an item is added. For example, text, divider, text
            // gives orders 1 and 2 in groups 1 and 2.
            order = nextOrder;
        }
        return true;
    }
}
