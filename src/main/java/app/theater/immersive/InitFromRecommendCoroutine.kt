/*
 * Initializes the view model's episode list from the album of a recommended episode. When the
 * episode has no album, it sets an error page state and clears the initialized flag instead.
 */
package app.theater.immersive

import app.model.media.history.EpisodeItem
import app.theater.episode.LoadState
import app.theater.episode.PageState

/**
 * ImmersiveViewModel 内协程：从推荐项直接初始化剧集列表
 */
class InitFromRecommendCoroutine(
    private val viewModel: ImmersiveViewModel,
    private val recommendEpisode: EpisodeItem
) {
    fun run() {
        val resolvedAlbum = recommendEpisode.getAlbumInfo()
        if (resolvedAlbum == null) {
            viewModel._state.value = PageState(statusViewState = LoadState.ERROR)
            viewModel.initialized = false
            return
        }
        viewModel.initFromAlbum(resolvedAlbum)
    }
}
