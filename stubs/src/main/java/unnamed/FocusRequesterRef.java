// Stand-in for Compose ui's FocusRequester; only held in focus properties.
package unnamed;

/**
 * The class is empty, with no requestFocus or other methods, unlike Compose's FocusRequester.
 */
public final class FocusRequesterRef {
}
