package app.playback

import android.content.Context

/** Keeps whether a video is playing, as the player flow tells it when playback starts or stops. */
object PlaybackNotifier {

    @Volatile
    @JvmStatic
    var isPlaying: Boolean = false
        private set

    @JvmStatic
    fun notifyPlaying(context: Context, playing: Boolean) {
        isPlaying = playing
    }
}
