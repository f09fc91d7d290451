package app.live.scene

import android.content.Context

/**
 * The audio focus of a live player client: LivePlayerClient hands it the start, stop and mute
 * decisions (AudioFocusManager is the implementation).
 */
interface PlayerControl {
    /** Takes the audio focus and mutes or unmutes the client; true when the focus was refused. */
    fun start(context: Context?, isMute: Boolean): Boolean

    /** Stops listening to focus changes. */
    fun stop()

    /** Whether a focus loss mutes the client. */
    fun setMuted(mute: Boolean)

    /** The wall-clock time the focus was lost, or -1 while it is held. */
    fun getDuration(): Long
}
