// Stand-in for Compose foundation's menu-click lambdas: 0 text item, 1 classification intent.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    final int variant;
    final Object first, second;

    public MenuClickListener(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (variant == 0) {
            ((TextMenuItem) first).onClick.run();
            ((TextClassificationMenu) second).host.hide();
        } else {
            Intent intent = ((TextClassification) second).getIntent();
            if (intent != null) ((Context) first).startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return true;
    }
}
