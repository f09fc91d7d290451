/*
 * Fetches one episode by album and episode id as a flow that emits one Result.
 */
package app.theater.episode

import app.model.media.history.EpisodeItem
import app.model.media.history.TheaterRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import usecase.flow.FlowUseCase
import usecase.flow.Result

class QueryEpisodeFlowUseCase(private val episodeRepository: TheaterRepository) :
    FlowUseCase<SimpleQueryVideoInfoRequest, EpisodeItem>() {
    /**
     * The lookup runs each time the flow is collected.
     */
    override fun createFlow(request: SimpleQueryVideoInfoRequest): Flow<Result<EpisodeItem>> = flow {
        val videoInfo = episodeRepository.getEpisode(request.albumId, request.episodeId)
        // A null episode becomes an error Result, never a null value.
        if (videoInfo == null) emit(Result.Error()) else emit(Result.success(videoInfo))
    }
}
