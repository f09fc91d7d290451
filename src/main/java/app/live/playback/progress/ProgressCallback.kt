package app.live.playback.progress

/**
 * Callback interface used by {@link ProgressTracker} to report progress information
 *
 */
interface ProgressCallback {
    /**
     * Called when playback starts while the tracker is at the latest position.
     */
    fun onPlayStart()

    /**
     * Called when the room's pending enter flag turns true.
     */
    fun onPlayResumed()

    /**
     * Called when a seek to an earlier position is requested.
     */
    fun onSeekStarted()

    /**
     * Called when going back to the latest position is requested.
     */
    fun onSeekCompleted()

    /**
     * Called when playback starts after a seek.
     */
    fun onSeekFinished()

    /**
     * Called when playback starts after going back to the latest position.
     */
    fun onBackToLatest()

    /**
     * Called when the progress is ticking.
     *
     * @param position the current position.
     * @param durationInSeconds the duration since the start.
     */
    fun onProgressUpdate(position: Long, durationInSeconds: Long)
}
