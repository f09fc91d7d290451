package app.live.audio

import android.content.Context

/**
 * Playback contract; playing is null when nothing is loaded.
 */
interface AudioPlayer {

    val playing: AudioInfo?

    fun isPlaying(): Boolean

    fun play(context: Context, audioInfo: AudioInfo)

    /**
     * Prepare loads audio without starting it; listeners get onPrepared, and onStart only after
     * play.
     */
    fun prepare(context: Context, audioInfo: AudioInfo)

    fun release()

    fun addListener(listener: PlayerListener)

    fun removeListener(listener: PlayerListener)

    interface PlayerListener {
        fun onStart(audioInfo: AudioInfo)
        fun onPrepared(audioInfo: AudioInfo)
        fun onStop(audioInfo: AudioInfo)
    }

    /**
     * 音频信息
     */
    class AudioInfo(val info: String)

}
