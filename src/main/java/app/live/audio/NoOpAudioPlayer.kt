/*
 * Serves as the player when a room supplies none: nothing is ever playing, play, prepare and
 * release do nothing, and listeners are neither stored nor called.
 */
package app.live.audio

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect

/**
 *
 * No Op
 */
object NoOpAudioPlayer : AudioPlayerViewModel() {

    override val playing: AudioPlayer.AudioInfo?
        get() = null

    override fun isPlaying(): Boolean {
        return false
    }

    override fun play(context: Context, audioInfo: AudioPlayer.AudioInfo) {
    }

    override fun prepare(context: Context, audioInfo: AudioPlayer.AudioInfo) {
    }

    override fun release() {
    }

    /**
     * Because listeners are dropped, no onStart, onStop or onComplete ever reaches a caller.
     */
    override fun addListener(listener: AudioPlayer.PlayerListener) {
    }

    override fun removeListener(listener: AudioPlayer.PlayerListener) {
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
