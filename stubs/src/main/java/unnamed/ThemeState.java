// Stand-in for Compose ui's FocusState; isDark() is its isFocused.
package unnamed;

public interface ThemeState {
    boolean isDark();
}
