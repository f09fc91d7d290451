package carplay.challenge.presenter

import app.model.challenge.ChallengeResponse
import app.mvp.BasePresenter
import app.thread2.AppExecutors2
import com.ss.android.ugc.aweme.carplay.challenge.api.RetrofitChallengeApi

/**
 * Fetches the detail of a challenge off the main thread and hands it (or the failure) to the
 * attached page on the main thread; nothing is handed on once the page is detached.
 */
open class ImmersiveViewModel : BasePresenter<BarrageLayout2>() {
    fun fetchChallengeDetail(challengeId: String, clickReason: Int, challengeName: String) {
        AppExecutors2.commonPool.submit {
            val result: Result<ChallengeResponse?> = runCatching {
                RetrofitChallengeApi.api.getChallengeDetail(challengeId, 0, clickReason, challengeName).get()
            }
            AppExecutors2.mainHandler.post {
                val view = currentView ?: return@post
                result.fold(
                    onSuccess = { view.showOnView(it) },
                    onFailure = { view.onFetchDataFinished(it) }
                )
            }
        }
    }
}
