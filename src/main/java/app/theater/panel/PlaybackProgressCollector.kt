package app.theater.panel

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.model.media.history.EpisodeItem
import app.theater.episode.PageState
import app.feed.util.DisplayUtils
import com.ss.android.ugc.aweme.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * While the lifecycle is at least [state], collects the current episode item from the
 * view model's page state and updates the playback position and duration text views.
 *
 * For each distinct non-null episode item:
 * - the watch history position (or 0) is formatted into [playbackPosition]
 * - the video length, if known, is formatted into [playbackDuration]
 * - if the watch history position is positive, it is stored on the panel and
 *   the resume hint is shown
 */
class PlaybackProgressCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val panel: LandscapePlayerFragment,
    private val playbackPosition: AppCompatTextView,
    private val playbackDuration: AppCompatTextView
) {

    suspend fun collectPlayback() {
        // The block is cancelled whenever the lifecycle drops below state and restarted when it
        // returns, so collection never runs while the views are not in that state.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            EpisodeCollectJob().start()
        }
    }

    /**
     * Collects the episode items of the view model's page state.
     */
    inner class EpisodeCollectJob {
        suspend fun start() {
            val stateFlow: StateFlow<PageState> = panel.viewModel.stateFlow
            // collectLatest cancels an unfinished update when a newer episode arrives;
            // distinctUntilChanged skips page states that map to an equal item, so the texts are
            // not rewritten for them.
            EpisodeFlow(stateFlow).distinctUntilChanged().collectLatest { episode: EpisodeItem ->
                PlaybackTextUpdater(episode).update()
            }
        }

        /**
         * Shows the position and duration of one episode item.
         */
        inner class PlaybackTextUpdater(private val episode: EpisodeItem) {
            fun update() {
                val watchHistory = episode.watchHistory
                // A missing history shows as a 0 position and never sets the resume hint.
                val msec: Int = watchHistory?.msec ?: 0
                playbackPosition.text = DisplayUtils.formatDuration(msec)

                val videoDuration: String? = episode.aweme?.video?.videoLength?.let {
                    DisplayUtils.formatDuration(it)
                }
                // A null length sets the duration text to null rather than keeping the previous
                // episode's value.
                playbackDuration.text = videoDuration

                // Only a positive position counts as resumable; 0 leaves watchedMsec and the hint
                // unchanged.
                if (msec > 0) {
                    panel.watchedMsec = msec
                    val hint = panel.getResources().getString(
                        R.string.auto_play_history_hint,
                        DisplayUtils.formatDuration(msec)
                    )
                    panel.viewModel.setHintText(hint)
                }
            }
        }
    }

    /**
     * Maps each page state to its current episode item, skipping states without one.
     */
    private class EpisodeFlow(
        private val source: Flow<PageState>
    ) : Flow<EpisodeItem> {
        override suspend fun collect(collector: FlowCollector<EpisodeItem>) {
            // States whose current episode item is null are dropped, so downstream only ever sees
            // non-null items.
            source.collect(NonNullEpisodeCollector(collector))
        }

        private class NonNullEpisodeCollector(
            private val collector: FlowCollector<EpisodeItem>
        ) : FlowCollector<PageState> {
            override suspend fun emit(value: PageState) {
                val item: EpisodeItem? = value.currentEpisodeItem
                if (item != null) {
                    collector.emit(item)
                }
            }
        }
    }
}
