/*
 * A RobolectricTestRunner that takes the default per-method class-loader configuration and changes
 * only which classes the sandbox loads itself.
 */
package unnamed;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Keeps the JNI classes in the normal class loader, so the native library loads once per JVM. */
public class ZeusTestRunner extends RobolectricTestRunner {
    public ZeusTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // doNotAcquireClass makes the sandbox loader delegate these two classes to its parent; a
        // JNI library binds to one class loader, so a second sandbox copy could not load it again.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.fireflytechnologies.zeusdoku.domain.engine.ZeusNative")
                .doNotAcquireClass("unnamed.NativeInit")
                .build();
    }
}
