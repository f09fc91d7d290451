/*
 * Preloads episodes in a coroutine by handing every request field to the repository.
 */
package app.theater.episode

import app.model.media.history.TheaterRepository
import usecase.flow.CoroutineUseCase

class PreloadEpisodeUseCase(private val episodeRepository: TheaterRepository) :
    CoroutineUseCase<PreloadEpisodeRequest, Unit>() {
    /**
     * Returns Unit; any result of the repository call is not passed on.
     */
    override suspend fun doInvoke(request: PreloadEpisodeRequest) {
        episodeRepository.preloadEpisode(
            request.albumInfoStruct,
            request.episodeMetaInfoStructNew,
            request.count,
            request.actionType
        )
    }
}
