// Stand-in for AndroidComposeView's pre-API-30 read of the hidden SystemProperties debug.layout.
package unnamed;

public final class DebugFlags {
    public static boolean isShowLayoutBoundsEnabled() {
        try {
            if (LayoutBoundsView.debugPropertiesClass == null) LayoutBoundsView.debugPropertiesClass = Class.forName("android.os.SystemProperties");
            return (Boolean) LayoutBoundsView.debugPropertiesClass.getMethod("getBoolean", String.class, boolean.class).invoke(null, "debug.layout", false);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
