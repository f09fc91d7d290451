package app.widget.host

import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight

/**
 * Interface for components that can handle episode highlight actions
 */
interface EpisodeHighLightListener {
    /**
     * Set highlight enabled state
     */
    fun setHighLightEnabled(enabled: Boolean)

    /**
     * Show highlight with content
     */
    fun showHighLight(episodeHighLight: EpisodeHighLight, bool: Boolean) {}

    /**
     * Handle highlight selection
     */
    fun onHighLightSelected(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>) {}

    /**
     * Handle highlight click
     */
    fun onHighLightClicked(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>) {}

    /**
     * Handle episode start
     */
    fun onEpisodeStart()

    /**
     * Handle episode end
     */
    fun onEpisodeEnd()

    /**
     * Hide episode content
     */
    fun hideEpisode()

    /**
     * Refresh episode content
     */
    fun refreshEpisode()

    /**
     * Handle episode loaded callback
     */
    fun onEpisodeLoaded()

    /**
     * Handle seek to progress
     */
    fun seekToProgress(progress: Float, highlight: Boolean)

    /**
     * Handle expand action
     */
    fun onEpisodeExpand()

    /**
     *  Handle collapse action
     */
    fun onEpisodeCollapse()

    /**
     * set Episode visible
     */
    fun setEpisodeVisible(visible: Boolean)

    /**
     * on episode dismiss
     */
    fun onEpisodeDismiss()

    /** The player paused or resumed; listeners that don't follow playback ignore it. */
    fun onPlayPause() {}

    fun onPlayResume() {}

    /** The user started or stopped dragging the progress bar; listeners that don't follow it ignore it. */
    fun onProgressBarStartTracking(tracking: Boolean) {}

    fun onProgressBarStopTracking(tracking: Boolean) {}

    /** Player events (render start, seek, back to latest, video end); listeners that don't follow them ignore them. */
    fun onRenderStart() {}

    fun onSeekStart() {}

    fun onSeekSuccess() {}

    fun onBackToLatestStart() {}

    fun onBackToLatestSuccess() {}

    fun onVideoEnd() {}
}
