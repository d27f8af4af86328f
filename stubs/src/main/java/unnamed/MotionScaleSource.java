// Stand-in for Compose's MotionDurationScale: a coroutine context element giving the animation duration scale.
package unnamed;

public interface MotionScaleSource extends ContextElement {
    ContextKey KEY = new ContextKey(new kotlin.coroutines.CoroutineContext.Key<MotionScaleSource>() {
    });

    float getMotionDurationScale();

    ContextElement get(ContextKey key);

    Object fold(BinaryOp operation, Object initial);

    ExecutionContext minusKey(ContextKey key);

    default kotlin.coroutines.CoroutineContext.Key<?> getKey() {
        return KEY.key;
    }
}
