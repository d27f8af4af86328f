/*
 * Mutable holder of focus properties: a canFocus flag, eight directional requester links, enter
 * and exit callbacks, and a focus rectangle.
 */
package unnamed;

public final class GestureState {
    public boolean canFocus;
    public FocusRequesterRef next;
    public FocusRequesterRef previous;
    public FocusRequesterRef up;
    public FocusRequesterRef down;
    public FocusRequesterRef left;
    public FocusRequesterRef right;
    public FocusRequesterRef start;
    public FocusRequesterRef end;
    public FocusDirectionCallback enter;
    public FocusDirectionCallback exit;
    public BoundsRect focusRect;
}
