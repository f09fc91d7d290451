package app.flow.transition

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.config.KtvApiReporter
import io.reactivex.functions.Consumer

/**
 * Error callback for the recommend-list request.
 * Logs via KtvApiReporter.reportApiException and toasts via ErrorToaster.
 */
class RecommendListErrorConsumer(
    private val songId: Long
) : Consumer<Throwable> {

    /**
     * The songId is only passed to the reporter; the user sees a generic error toast.
     */
    override fun accept(throwable: Throwable) {
        KtvApiReporter.reportApiException("recommend_list", songId, throwable)
        ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
    }
}
