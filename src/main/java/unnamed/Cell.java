/*
 * Three cell states; ordinals 0, 1 and 2 are the codes BoardEncoder writes.
 */
package unnamed;

public enum Cell {
    EMPTY, MARK, ZEUS
}
