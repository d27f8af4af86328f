// Stand-in for Compose ui's FocusStateImpl.
package unnamed;

public enum FocusStateKind implements ThemeState {
    /**
     * There is no Captured state, which Compose's FocusStateImpl also has.
     */
    Active, ActiveParent, Inactive;

    @Override
    public boolean isDark() { return this == Active; }
}
