/*
 * Single-method callback told whether playback is now running.
 */
package feedback.preview

fun interface PlaybackStateListener {

    fun onPlaybackChanged(isPlaying: Boolean)
}
