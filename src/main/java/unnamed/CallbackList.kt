/*
 * Passes each dispatched event, wrapped in an EventLambda, to every stored handler in order.
 */
package unnamed

class CallbackList {
    val items = ObjectVector(arrayOfNulls<EventHandler>(16))

    suspend fun dispatch(event: Event) {
        // Only the first size slots hold handlers.
        val handlers = items.content
        val count = items.size
        for (index in 0 until count) {
            val handler = handlers[index] as EventHandler
            val block = EventLambda(3, event)
            CollectionUtils.deliver(handler, block)
        }
    }
}
