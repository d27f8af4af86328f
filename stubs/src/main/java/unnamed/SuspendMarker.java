// Stand-in for kotlin's CoroutineSingletons. A Java type of our own cannot hold the stdlib's marker object, so the
// program's flows (FlowSource, ValueFlow) use this one and translate at the boundary to kotlinx.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public enum SuspendMarker {
    COROUTINE_SUSPENDED;

    public static Object fromKotlin(Object result) {
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? COROUTINE_SUSPENDED : result;
    }

    public static Object toKotlin(Object result) {
        return result == COROUTINE_SUSPENDED ? IntrinsicsKt.getCOROUTINE_SUSPENDED() : result;
    }
}
