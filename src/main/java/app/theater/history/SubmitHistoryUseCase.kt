/*
 * Reports playback progress by handing each request field unchanged to
 * HistoryRepository.submitHistory.
 */
package app.theater.history

import com.ss.android.ugc.aweme.base.api.BaseResponse
import usecase.flow.CoroutineUseCase

class SubmitHistoryUseCase(private val repository: HistoryRepository = HistoryRepository) :
    CoroutineUseCase<SubmitHistoryRequest, BaseResponse>() {
    /**
     * The repository call blocks the thread running this suspend function.
     */
    override suspend fun doInvoke(param: SubmitHistoryRequest): BaseResponse {
        return repository.submitHistory(param.albumId, param.episodeId, param.seq, param.msec, param.totalMsec)
    }

}
