/*
 * Declares a player's prepared check, play and reset operations.
 */
package app.player;

public interface PlaybackControl {
    boolean isPrepared();
    void play();
    void reset();
}
