/*
 * Tracks seek bar progress for the landscape player: each progress change records the position on
 * the panel and updates the position text, and near the end of a video it shows a countdown hint
 * and may start preloading the next episode. Dragging turns the hint logic off and cancels the
 * pending hide of the controls, and releasing turns it back on and shows the controls again.
 */
package app.theater.panel

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import app.executor.MainThreadExecutor
import app.error.ErrorReporter
import app.feed.util.DisplayUtils
import app.feed.util.safeLaunch
import app.theater.immersive.PreloadEpisodeCoroutine
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager

/**
 * SeekBar change listener for LandscapePlayerFragment.
 */
class ProgressSeekListener(
    private val panel: LandscapePlayerFragment,
    private val positionText: AppCompatTextView
) : SeekBar.OnSeekBarChangeListener {
    // Off while the user drags the seek bar.
    private var allowAutoPlayHint = true

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (!panel.isViewValid()) {
            ErrorReporter.report("view destroy but progress callback run, return")
            return
        }
        panel.watchedMsec = progress
        positionText.text = DisplayUtils.formatDuration(progress)

        val videoDuration = panel.seekBar.mVideoDuration
        if (allowAutoPlayHint && videoDuration > 0) {
            val remaining = videoDuration - progress
            // With a duration of 60000 and progress of 56500, remaining is 3500, which is within
            // the 5000 window, so the hint shows 3 because the integer division truncates.
            if (remaining <= 5000L && AutoPlayManager.isEnabled && panel.viewModel.hasNextEpisode()) {
                val viewModel = panel.viewModel
                viewModel.setHintText(panel.resources.getString(R.string.auto_play_next_hint, (remaining / 1000).toInt()))
                // Starts the next-episode preload only once.
                if (!viewModel.isPlaying) {
                    val state = viewModel.stateFlow.value
                    val meta = state.albumInfoStruct
                    val episode = state.currentEpisodeItem
                    val episodeMeta = episode?.getMeta()
                    // The preload needs both the album meta and the episode meta; without them
                    // nothing is launched and the flag stays false, so a later tick can try again.
                    if (meta != null && episodeMeta != null) {
                        viewModel.isPlaying = true
                        viewModel.viewModelScope.safeLaunch { PreloadEpisodeCoroutine(viewModel, meta, episodeMeta).run() }
                    }
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        allowAutoPlayHint = false
        // Removing the hide runnable keeps the controls visible while the user drags.
        MainThreadExecutor.remove(panel.hideRunnable)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        allowAutoPlayHint = true
        panel.showControls()
    }
}
