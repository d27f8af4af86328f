/*
 * Whether a hint says to place a Zeus or a mark.
 */
package unnamed;

public enum HintType {
    PLACE, MARK
}
