// Stand-in for Compose runtime's collectAsState plumbing: collectors run on the main looper and recompose.
@file:JvmName("ComposeFlows")

package unnamed

import android.os.Handler
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun mainScope(handler: Handler): CoroutineScope =
    CoroutineScope(SupervisorJob() + Executor { handler.post(it) }.asCoroutineDispatcher())

fun collectInto(scope: CoroutineScope, flow: Flow<*>, box: Array<Any?>, composer: CompositionComposer): Job =
    scope.launch {
        flow.collect {
            if (box[0] != it) {
                box[0] = it
                composer.invalidate()
            }
        }
    }
