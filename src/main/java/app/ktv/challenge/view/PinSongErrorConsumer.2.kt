package app.ktv.challenge.view

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.config.KtvApiReporter
import io.reactivex.functions.Consumer

/**
 * Reports the pin failure twice and shows the error to the user.
 */
class PinSongErrorConsumer(private val songId: Long) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        KtvApiReporter.reportApiException("pin_song", songId, e)
        KtvApiReporter.reportApiCall(false, "multi_ktv_gotop_song", songId, false, 0, e, null)
        ErrorToaster.showError(ScreenUtils2.getContext(), e)
    }
}
