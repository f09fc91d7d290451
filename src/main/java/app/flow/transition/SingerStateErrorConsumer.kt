package app.flow.transition

import app.ktv.config.KtvApiReporter
import io.reactivex.functions.Consumer

/**
 * Consumer<Throwable> – handles errors from the singer state update API.
 *
 * Reports the error via KtvApiReporter. Does not show a toast.
 */
class SingerStateErrorConsumer(
    private val songId: Long
) : Consumer<Throwable> {

    /**
     * Only reports the failure with code 0; no user feedback and no retry.
     */
    override fun accept(throwable: Throwable) {
        KtvApiReporter.reportApiCall(false, "multi_ktv_update_singer_state", songId, false, 0, throwable, "")
    }
}
