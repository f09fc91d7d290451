package app.theater.episode

import app.model.media.LongVideoFeedResponse
import com.ss.android.ugc.aweme.theater.model.TheaterSourceApi
import usecase.flow.CoroutineUseCase

/**
 * Fetch media resource recommendation list
 */
class RecommendListFetcher(
    private val api: TheaterSourceApi = TheaterSourceApi.theaterSourceApi,
) : CoroutineUseCase<TheaterRecommendListRequest, LongVideoFeedResponse>() {

    /**
     * get() blocks this coroutine's thread until the
     * response arrives.
     */
    override suspend fun doInvoke(request: TheaterRecommendListRequest): LongVideoFeedResponse {
        return api.getRecommendList(request.loop, request.source).get()
    }
}
