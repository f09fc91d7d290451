/*
 * Keeps the episode-select text and next icon in step with the album shown by the panel's view
 * model: both are hidden for a movie and shown for any other album type. Collection runs only
 * while the owner's lifecycle is at least minState, and restarts when the lifecycle comes back to
 * that state.
 */
package app.theater.panel

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.theater.album.info.EpisodeType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal class LoadFinishListener(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val panel: LandscapePlayerFragment,
    private val selectEpisodeView: AppCompatTextView,
    private val nextIconView: AppCompatImageView
) {
    /**
     * Suspends until the owner's lifecycle is destroyed, because repeatOnLifecycle returns only
     * then, so it must be called from a coroutine.
     */
    suspend fun load() {
        owner.lifecycle.repeatOnLifecycle(minState) {
            // Null album infos are skipped and equal consecutive values are dropped, so visibility
            // is set again only when the album info changes.
            panel.viewModel.stateFlow
                .mapNotNull { it.albumInfoStruct }
                .distinctUntilChanged()
                .collectLatest { albumInfo ->
                    val viewState = if (albumInfo.albumType == EpisodeType.MOVIE) View.GONE else View.VISIBLE
                    selectEpisodeView.visibility = viewState
                    nextIconView.visibility = viewState
                }
        }
    }
}
