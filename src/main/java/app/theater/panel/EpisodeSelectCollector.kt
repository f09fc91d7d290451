/*
 * Shows or hides the next-episode icon whenever the current episode in the state changes, only
 * while the lifecycle is at least minState.
 */
package app.theater.panel

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * 当前剧集变化时 根据是否有下一集显示或隐藏 [nextIcon]
 */
class EpisodeSelectCollector(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    panel: LandscapePlayerFragment,
    nextIcon: AppCompatImageView
) {
    private val owner = owner
    private val minState = minState
    private val panel = panel
    private val nextIcon = nextIcon

    /**
     * Suspends until the owner is destroyed and restarts collection each time the lifecycle
     * re-enters minState.
     */
    suspend fun collectEpisodes() = owner.lifecycle.repeatOnLifecycle(minState) {
        panel.viewModel.stateFlow
            .mapNotNull { it.currentEpisodeItem }
            .distinctUntilChanged()
            .collectLatest {
                // Visibility comes from hasNextEpisode rather than from the emitted item, and GONE
                // also frees the icon's layout space.
                nextIcon.visibility =
                    if (panel.viewModel.hasNextEpisode()) View.VISIBLE else View.GONE
            }
    }
}
