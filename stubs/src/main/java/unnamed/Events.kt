// Stand-in for Compose runtime's MutableVector and a callback list's handler, event and delivery block.
package unnamed

class ObjectVector<T>(var content: Array<T?>) {
    var size = 0

    fun add(element: T) {
        // An empty content array stays empty when doubled, so add then throws
        // ArrayIndexOutOfBoundsException; Compose's MutableVector grows it to at least one slot.
        if (size == content.size) content = content.copyOf(size * 2)
        content[size++] = element
    }
}

interface Event

fun interface EventHandler {
    fun onEvent(event: Event)
}

class EventLambda(val variant: Int, val event: Event) : UnaryOp {
    override fun process(p1: Any?): Any {
        (p1 as EventHandler).onEvent(event)
        return NoResult.INSTANCE
    }
}
