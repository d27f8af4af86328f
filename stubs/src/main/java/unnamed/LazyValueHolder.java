// Stand-in for a Kotlin `by lazy` owner: computeValue() is the kotlin.Lazy's value.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LazyValueHolder {
    final Lazy<Object> lazy;

    public LazyValueHolder(Function0<Object> initializer) { lazy = LazyKt.lazy(initializer); }

    public Object computeValue() { return lazy.getValue(); }
}
