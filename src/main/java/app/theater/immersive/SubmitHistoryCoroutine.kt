package app.theater.immersive

import app.model.media.history.EpisodeItem
import app.theater.history.SubmitHistoryRequest
import app.theater.monitor.reportResult

/**
 * ImmersiveViewModel.submitHistory 内协程：历史提交
 */
class SubmitHistoryCoroutine(
    private val viewModel: ImmersiveViewModel,
    private val recommendEpisode: EpisodeItem,
    private val timestamp: Long
) {
    suspend fun run() {
        val useCase = viewModel.playerConfig
        // Missing fields are sent as defaults: an empty album id, seq 0 and duration 0.
        val params = SubmitHistoryRequest(
            albumId = recommendEpisode.albumInfo?.albumId ?: "",
            episodeId = recommendEpisode.episodeId,
            seq = recommendEpisode.seq ?: 0,
            timeStamp = timestamp,
            duration = recommendEpisode.meta?.duration ?: 0L
        )
        val result = useCase.invoke2(params)
        // The outcome is always reported under this key, whether the submit succeeded or failed.
        reportResult("theater_history_submit", result)
    }
}
