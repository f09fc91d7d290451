/*
 * Sends the playback position of a recommended episode to the history use case and logs the result
 * under the event name theater_history_submit.
 */
package app.theater.immersive

import app.model.media.history.EpisodeItem
import app.theater.history.SubmitHistoryRequest
import feed.analytics.ResultLogger

/**
 * ImmersiveViewModel.submitHistory 内协程：历史提交
 */
class SubmitHistoryCoroutine(
    private val viewModel: ImmersiveViewModel,
    private val recommendEpisode: EpisodeItem,
    private val timestamp: Long
) {
    suspend fun run() {
        val useCase = viewModel.submitHistoryUseCase
        // Missing values fall back to defaults: the album id to an empty string, and the sequence
        // and total duration to 0.
        val params = SubmitHistoryRequest(
            albumId = recommendEpisode.getAlbumInfo()?.albumId ?: "",
            episodeId = recommendEpisode.getEpisodeId(),
            seq = recommendEpisode.getSeq() ?: 0,
            msec = timestamp,
            totalMsec = recommendEpisode.getMeta()?.duration ?: 0L
        )
        val result = useCase(params)
        with(ResultLogger) { "theater_history_submit" logResult result }
    }
}
