// Stand-in for Compose's animator-duration-scale flow pieces: a conflated kotlinx Channel fed by a ContentObserver,
// the flow block re-reading Settings.Global on each change, and the job collecting the shared flow into the scale state.
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class MessageChannel(@JvmField val channel: Channel<Any?>)

object ChannelFactory {
    // Channel(capacity); mask 6 says the overflow policy and the undelivered-element callback are the defaults.
    @JvmStatic
    fun create(capacity: Int, mask: Int, onUndelivered: Any?) = MessageChannel(Channel(capacity))
}

class ScaleObserver(@JvmField val channel: MessageChannel, handler: Handler) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        channel.channel.trySend(Unit)
    }
}

class ScaleFlowBlock(
    val resolver: ContentResolver, val uri: Uri, val observer: ScaleObserver, val channel: MessageChannel,
    val context: Context, completion: Continuation<*>?
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            for (change in channel.channel) {
                collector.emit(Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f))
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}

class SuspendBlock(val flow: ValueFlow, val owner: SystemMotionDurationScale, completion: Continuation<*>?, val variant: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { owner.scaleState.setFloatValue((it as Number).toFloat()) }
    }
}
