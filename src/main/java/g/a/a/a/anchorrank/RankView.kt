package g.a.a.a.anchorrank

import app.feedback.model.CurrentRankItem

/**
 * The view side of the watching-user rank presenter.
 */
interface RankView {

    /** The audience count with its alternate name, name and extra info (each "" when absent). */
    fun showWatchUserCount(totalCount: Int, alternateName: String, name: String, extraInfo: String)

    /** The two rank lists (seats first, then ranks); both may be null. */
    fun showRankList(seats: List<CurrentRankItem>?, ranks: List<CurrentRankItem>?)

    fun showError(e: Exception)

    fun showDouPlusIndicator(status: Int, number: Int, toast: String?, buyerNickname: String?)
}
