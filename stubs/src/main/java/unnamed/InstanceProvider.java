// Stand-in for Dagger's Provider (javax.inject.Provider) and DoubleCheck, its caching wrapper.
package unnamed;

public interface InstanceProvider {
    Object get();

    /** Makes its instance on the first get() and hands out that one afterwards. */
    final class Cached implements InstanceProvider {
        private final InstanceProvider source;
        private volatile Object instance;

        public Cached(InstanceProvider source) {
            this.source = source;
        }

        @Override
        public Object get() {
            Object result = instance;
            // Null counts as unset, so a null result is fetched again on the next get; Dagger's
            // DoubleCheck caches null too.
            if (result == null) {
                synchronized (this) {
                    if ((result = instance) == null) instance = result = source.get();
                }
            }
            return result;
        }
    }
}
