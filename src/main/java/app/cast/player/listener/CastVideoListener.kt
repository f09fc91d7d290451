/*
 * Callbacks for a cast video's playback state, progress and errors.
 */
package app.cast.player.listener

interface CastVideoListener {
    fun onStart()
    /**
     * Duration comes before the current position.
     */
    fun onProgress(duration: Long, currentPosition: Long)
    fun onPause()
    fun onResume()
    fun onStop()
    fun onError(errorInfo: String)
    fun onComplete()
}
