/*
 * Caches one horizontal text position from a layout, keyed by offset and lookup variant, or sums
 * scrolled distance; both uses share the cachedHeight field. Each method casts source to the type
 * it needs, so each instance serves only the method matching its constructor.
 */
package unnamed

// Holds either a TextLayoutInfo (used by lineOffset) or a Scroller (used by addOffset).
class LineHeightCache {
    var cachedHeight: Float = 0.0f
    var cacheKey: Int
    val source: Any

    constructor(layout: TextLayoutInfo) {
        this.source = layout
        // -1 matches no key built from a nonnegative offset, so the first lookup always queries
        // the layout.
        cacheKey = -1
    }

    constructor(cacheKey: Int, scroller: Scroller) {
        this.cacheKey = cacheKey
        this.source = scroller
    }

    suspend fun addOffset(delta: Float) {
        val scroller = source as Scroller
        val consumed = scroller.scrollBy(delta) as Number
        cachedHeight = cachedHeight + consumed.toFloat()
    }

    fun lineOffset(offset: Int, upstream: Boolean, storeInCache: Boolean, usePrimary: Boolean): Float {
        val info = source as TextLayoutInfo
        var variant = 1
        // Line edges are only checked for upstream lookups; downstream offsets never count as
        // edges.
        val atLineEdge = if (upstream) {
            val line = LayoutUtils.lineForOffset(info.layout, offset, upstream)
            val lineStart = info.layout.getLineStart(line)
            val lineEnd = info.lineEnd(line)
            offset == lineStart || offset == lineEnd
        } else {
            false
        }
        // The key is offset*4 plus a variant from 0 to 3. For example, offset 7 read as secondary
        // and not at an edge gives 28+3=31.
        val base = offset * 4
        if (usePrimary) {
            if (atLineEdge) {
                variant = 0
            }
        } else {
            variant = if (atLineEdge) 2 else 3
        }
        val key = base + variant
        // On a hit the layout is not queried. On a miss with storeInCache false, the cache is left
        // unchanged.
        if (cacheKey == key) {
            return cachedHeight
        }
        val result = if (usePrimary) info.primaryHorizontal(offset, upstream) else info.secondaryHorizontal(offset, upstream)
        if (storeInCache) {
            cacheKey = key
            cachedHeight = result
        }
        return result
    }
}
