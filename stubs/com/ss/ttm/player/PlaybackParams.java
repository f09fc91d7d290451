// Replaces the video engine's playback parameters (com.ss.ttm.player.PlaybackParams): the speed.
package com.ss.ttm.player;

public class PlaybackParams {
    private float speed = 1f;

    public PlaybackParams setSpeed(float value) {
        speed = value;
        return this;
    }

    public float getSpeed() {
        return speed;
    }
}
