/*
 * Maps each load state to the fragment's status view, and hides the player controls before it
 * shows the error state.
 */
package app.theater.panel

import app.theater.episode.LoadState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 [LoadState] 映射到状态 UI：
 *
 * - [LoadState.LOADING]：展示 loading
 * - [LoadState.NETWORK_ERROR]：隐藏控制区，展示错误
 * - [LoadState.NORMAL]：重置状态视图
 */
internal class StatusViewCollector(
    private val panel: LandscapePlayerFragment,
) : FlowCollector<LoadState> {

    override suspend fun emit(value: LoadState) {
        when (value) {
            LoadState.LOADING -> {
                panel.statusView.showLoading()
            }

            LoadState.ERROR -> {
                panel.hideControls()
                panel.statusView.showError()
            }

            LoadState.NORMAL -> {
                panel.statusView.reset()
            }

            else -> {}
        }
    }
}
