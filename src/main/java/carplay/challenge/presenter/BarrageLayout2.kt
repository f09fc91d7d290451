package carplay.challenge.presenter

import app.model.challenge.ChallengeResponse
import app.mvp.BaseView

/** The challenge page as its presenter sees it: the fetched challenge detail, or the failure. */
interface BarrageLayout2 : BaseView {
    fun showOnView(response: ChallengeResponse?)

    fun onFetchDataFinished(e: Throwable)
}
