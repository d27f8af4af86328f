// Stand-in for Compose Material/foundation widgets (Text, Button, Row, Column, a board cell) as Views.
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Material {
    static final NodeFactory ROW = ctx -> new LinearLayout(ctx);
    static final NodeFactory COLUMN = ctx -> {
        LinearLayout l = new LinearLayout(ctx);
        l.setOrientation(LinearLayout.VERTICAL);
        return l;
    };

    // Opens a node of this kind (key) and returns its View; close it with composer.endGroup(true).
    public static View node(CompositionComposer c, int key, NodeFactory factory) {
        c.startReplaceGroup(key);
        if (c.inserting) c.createNode(factory); else c.useNode();
        return c.currentNode();
    }

    public static void text(CompositionComposer c, String s) {
        TextView t = (TextView) node(c, 1, TextView::new);
        t.setText(s);
        // The text is fixed at 18 sp with 8 px padding; Compose's Text takes its size from the
        // current text style and adds no padding.
        t.setTextSize(18);
        t.setPadding(8, 8, 8, 8);
        c.endGroup(true);
    }

    public static void button(CompositionComposer c, String s, NoArgFunction onClick) {
        Button b = (Button) node(c, 2, Button::new);
        b.setText(s);
        b.setAllCaps(false);
        b.setOnClickListener(v -> onClick.invoke());
        // Buttons in a row share its width.
        if (b.getParent() instanceof LinearLayout && ((LinearLayout) b.getParent()).getOrientation() == LinearLayout.HORIZONTAL) {
            // Buttons in a row get equal weight here; in a Compose Row a Button fills space only
            // when it is given Modifier.weight.
            b.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            b.setMinWidth(0);
            b.setMinimumWidth(0);
        }
        c.endGroup(true);
    }

    public static void row(CompositionComposer c) {
        node(c, 3, ROW).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public static void column(CompositionComposer c) {
        node(c, 4, COLUMN);
    }

    // A square board cell: fill colour, a border (0 = none), a label, tap and long-press actions.
    public static void cell(CompositionComposer c, int fill, int border, String label, Runnable onTap, Runnable onLongPress) {
        TextView t = (TextView) node(c, 5, TextView::new);
        int px = (int) (40 * t.getResources().getDisplayMetrics().density);
        t.setLayoutParams(new LinearLayout.LayoutParams(px, px));
        t.setGravity(android.view.Gravity.CENTER);
        t.setTextSize(20);
        t.setText(label);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(fill);
        bg.setStroke(border != 0 ? px / 8 : 1, border != 0 ? border : 0xff555555);
        t.setBackground(bg);
        t.setOnClickListener(v -> onTap.run());
        t.setOnLongClickListener(v -> {
            onLongPress.run();
            return true;
        });
        c.endGroup(true);
    }
}
