/*
 * Callback for player stop, progress, mute and fullscreen changes.
 */
package app.live.player.callback

interface PlayerCallback {
    fun onStop()
    fun setProgress(progress: Long)
    fun setMuted(muted: Boolean)
    fun setFullscreen(fullscreen: Boolean)
}
