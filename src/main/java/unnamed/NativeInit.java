/*
 * Loads the zeusnative library at most once per process; synchronization prevents concurrent
 * double loads.
 */
package unnamed;

public final class NativeInit {
    private static boolean loaded;

    public static synchronized void ensureLoaded() {
        if (!loaded) {
            System.loadLibrary("zeusnative");
            loaded = true;
        }
    }
}
