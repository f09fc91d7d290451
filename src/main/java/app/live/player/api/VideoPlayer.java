/*
 * Declares a LinkSession that reports duration and playing state and sets play-when-ready.
 */
package app.live.player.api;

import app.interaction.landscape.LinkSession;

public interface VideoPlayer extends LinkSession {

    public static class Callback2 {
    }

    long getDuration();

    boolean isPlaying();

    void setPlayWhenReady(boolean playWhenReady, boolean fromUser);
}
