/*
 * Reloads the panel's cover whenever the state carries a different album, only while the lifecycle
 * is at least minState.
 */
package app.theater.panel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.feed.types.ImageLoader
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * 收集专辑数据 并将封面加载到面板的封面视图中
 */
class CoverCollector(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    panel: LandscapePlayerFragment,
) {
    private val owner = owner
    private val minState = minState
    private val panel = panel
    /**
     * Suspends until the owner is destroyed, restarting collection each time the lifecycle
     * re-enters minState.
     */
    suspend fun collectCover() = owner.lifecycle.repeatOnLifecycle(minState) {
        // States without album info are skipped, and equal albums in a row trigger no reload.
        panel.viewModel.stateFlow.mapNotNull { it.albumInfoStruct }
            .distinctUntilChanged()
            .collectLatest { album ->
                ImageLoader.loadModel(panel.cover, album.cover)
            }
    }

}
