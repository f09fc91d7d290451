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
     * Prepare loads audio by its URL; listeners hear onStop (of the previous item) and onStart as
     * with play, and onComplete when it has played to its end.
     */
    fun prepare(context: Context, audioInfo: AudioInfo)

    fun release()

    fun addListener(listener: PlayerListener)

    fun removeListener(listener: PlayerListener)

    interface PlayerListener {
        fun onStart(audioInfo: AudioInfo)
        fun onComplete(audioInfo: AudioInfo)
        fun onStop(audioInfo: AudioInfo)
    }

    /**
     * 音频信息
     */
    open class AudioInfo(@JvmField val info: String)

}
