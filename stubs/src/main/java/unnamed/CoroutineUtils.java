// Stand-in for kotlinx.coroutines' launch and CoroutineScope(context) builders.
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineUtils {
    // Bit 1 of mask: no context given (kotlinx's default); the start is always the default.
    public static TaskHandle launch(CoroutineScope scope, ExecutionContext context, Function2 block, int mask) {
        return new TaskHandle(BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block));
    }

    // Like CoroutineScope(context): adds a Job when the context has none.
    public static ContextBoundScope createScope(ExecutionContext context) {
        return new ContextBoundScope(context.get(Job.Key) != null ? context : context.plus(JobFactory.newJob()));
    }
}
