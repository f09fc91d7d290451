package app.theater.episode

import com.ss.android.ugc.aweme.theater.model.TheaterSourceApi
import usecase.flow.CoroutineUseCase

/**
 * Fetch media resource recommendation list
 */
class RecommendListFetcher(
    private val api: TheaterSourceApi = TheaterSourceApi.theaterSourceApi,
) : CoroutineUseCase() {

    /**
     * param must be a TheaterRecommendListRequest; get() blocks this coroutine's thread until the
     * response arrives.
     */
    override suspend fun doInvoke(param: Any?): Any {
        val parameters = param as TheaterRecommendListRequest
        return api.getRecommendList(parameters.loop, parameters.source).get()
    }
}
