/*
 * Supplies a motion duration scale that follows the system animator duration scale setting. The
 * first call to getMotionDurationScale obtains a per-context state flow from the shared
 * AnimationScaleFlows.CACHE, building it if absent. It seeds scaleState with the flow's current
 * value and launches a job in recomposer with the flow and this object. recomposer must be set
 * before that first call. The remaining methods let the object act as its own single-element
 * execution context.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public final class SystemMotionDurationScale implements MotionScaleSource {
    public final Context context;
    public final ObservableFloat scaleState;
    public ContextBoundScope recomposer;
    public TaskHandle durationScaleJob;

    public SystemMotionDurationScale(Context context) {
        this.context = context;
        this.scaleState = new ObservableFloat(1.0f);
    }

    @Override
    public final float getMotionDurationScale() {
        // durationScaleJob marks the one-time setup; once it is launched, later calls only read
        // scaleState.
        if (this.durationScaleJob == null) {
            Context context = this.context;
            KeyValueCache cache = AnimationScaleFlows.CACHE;
            ValueFlow scaleFlow;
            // Locking the shared cache means concurrent first calls for one context build only one
            // flow.
            synchronized(cache) {
                Object flow = cache.get(context);
                if (flow == null) {
                    // Observe the system animator duration scale and share it as a state flow
                    ContentResolver contentResolver = context.getContentResolver();
                    Uri uri = Settings.Global.getUriFor(Settings.Global.ANIMATOR_DURATION_SCALE);
                    MessageChannel channel = ChannelFactory.create(-1, 6, null);
                    Handler handler = Handler.createAsync(Looper.getMainLooper());
                    ScaleObserver observer = new ScaleObserver(channel, handler);
                    ScaleFlowBlock block = new ScaleFlowBlock(contentResolver, uri, observer, channel, context, null);
                    BlockFlow source = new BlockFlow(1, block);
                    ParentJob job = JobFactory.newJob();
                    ExecutionContext flowContext = ContextOps.plus(job, UiDispatchers.MAIN);
                    // The initial value is read directly from Settings.Global with a default of 1,
                    // so the flow has a value before the observer reports any change.
                    flow = FlowOps.stateIn(source, new ContextBoundScope(flowContext), new WhileSubscribedPolicy(0L, Long.MAX_VALUE),
                            Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f));
                    cache.put(context, flow);
                }
                scaleFlow = (ValueFlow) flow;
            }
            float scale = ((Number) scaleFlow.getValue()).floatValue();
            this.scaleState.setFloatValue(scale);
            ContextBoundScope recomposer = this.recomposer;
            // With no recomposer, failState is called and 0 returned, leaving durationScaleJob
            // null so a later call repeats the setup.
            if (recomposer == null) {
                Failures.failState("MotionDurationScale scale factor requested before recomposer loop start");
                return 0f;
            }
            this.durationScaleJob = CoroutineUtils.launch(recomposer, null, new SuspendBlock(scaleFlow, this, null, 20), 3);
        }
        return this.scaleState.floatValue();
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return ContextOps.plus(this, context);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return ContextOps.get(this, key);
    }

    @Override
    public final Object fold(BinaryOp binaryOp, Object initial) {
        return binaryOp.apply(initial, this);
    }

    @Override
    public final ExecutionContext minusKey(ContextKey key) {
        return ContextOps.minusKey(this, key);
    }
}
