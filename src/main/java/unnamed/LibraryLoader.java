/*
 * Loading this class runs NativeInit.ensureLoaded from its static initializer.
 */
package unnamed;

public final class LibraryLoader implements ComponentMarker {
    static {
        NativeInit.ensureLoaded();
    }
}
