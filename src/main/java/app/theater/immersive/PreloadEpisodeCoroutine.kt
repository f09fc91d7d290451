/*
 * Runs the view model's preload use case for one episode of an album, then clears the view model's
 * playing flag.
 */
package app.theater.immersive

import app.model.media.history.EpisodeMeta
import app.theater.album.info.AlbumInfo
import app.theater.episode.PreloadEpisodeRequest

class PreloadEpisodeCoroutine(
    private val viewModel: ImmersiveViewModel,
    private val albumInfo: AlbumInfo,
    private val episodeMeta: EpisodeMeta
) {
    suspend fun run() {
        val useCase = viewModel.preloadEpisodeUseCase
        val params = PreloadEpisodeRequest(albumInfo, episodeMeta)
        useCase(params)
        // This is set only after the use case call returns.
        viewModel.isPlaying = false
    }
}
