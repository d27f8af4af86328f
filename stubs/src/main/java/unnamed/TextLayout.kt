// Stand-in for Compose ui-text's TextLayout over an android.text.Layout.
package unnamed

import android.text.Layout

class TextLayoutInfo(val layout: Layout) {
    fun lineEnd(line: Int) = layout.getLineEnd(line)

    fun primaryHorizontal(offset: Int, upstream: Boolean) = horizontal(offset, upstream, true)

    fun secondaryHorizontal(offset: Int, upstream: Boolean) = horizontal(offset, upstream, false)

    // Upstream at the start of a wrapped line is the end of the line above.
    private fun horizontal(offset: Int, upstream: Boolean, primary: Boolean): Float {
        val line = LayoutUtils.lineForOffset(layout, offset, upstream)
        if (line != layout.getLineForOffset(offset)) {
            return if (layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT) layout.getLineRight(line) else layout.getLineLeft(line)
        }
        return if (primary) layout.getPrimaryHorizontal(offset) else layout.getSecondaryHorizontal(offset)
    }
}

object LayoutUtils {
    fun lineForOffset(layout: Layout, offset: Int, upstream: Boolean): Int {
        val line = layout.getLineForOffset(offset)
        return if (upstream && line > 0 && offset == layout.getLineStart(line)) line - 1 else line
    }
}
