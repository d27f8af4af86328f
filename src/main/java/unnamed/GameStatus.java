/*
 * A board is in play, solved, or ended in a loss.
 */
package unnamed;

public enum GameStatus {
    PLAYING, WON, LOST
}
