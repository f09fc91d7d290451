/*
 * Handles a recommend-list request error by reporting the exception against the room id and
 * showing an error toast built from it.
 */
package app.ktv.challenge.view

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.config.KtvApiReporter
import io.reactivex.functions.Consumer

class RecommendListErrorConsumer(private val roomId: Long) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        KtvApiReporter.reportApiException("recommend_list", roomId, e)
        ErrorToaster.showError(ScreenUtils2.getContext(), e)
    }
}
