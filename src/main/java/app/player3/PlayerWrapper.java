package app.player3;

import android.content.Context;

import com.ss.ttm.player.MediaPlayer;

public final class PlayerWrapper {
    public final Context context;
    /**
     * Playback speed starts at normal rate 1.0; the player is set from the constructor argument.
     */
    public float speed = 1.0f;
    public MediaPlayer player = null;
    public float volume;
    /** The volume an OS player returns to when unmuted (LivePlayer emulates mute on it). */
    public float unmuteVolume = 1.0f;

    public PlayerWrapper(Context context, MediaPlayer mediaPlayer) {
        this.context = context;
        this.player = mediaPlayer;
    }
}
