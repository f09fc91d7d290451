package app.flow.transition

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.config.KtvApiReporter
import io.reactivex.functions.Consumer

/**
 * Fired when removing a song from the KTV queue fails. Logs the
 * error through [KtvApiReporter], then shows the error via [ErrorToaster].
 */
class RemoveSongErrorConsumer(
    private val songId: Long
) : Consumer<Throwable> {
    /**
     * Reports twice, once as an exception and once as a failed call with code 0, then shows the
     * error to the user.
     */
    override fun accept(throwable: Throwable) {
        KtvApiReporter.reportApiException("remove_song", songId, throwable)
        KtvApiReporter.reportApiCall(false, "multi_ktv_remove_song", songId, false, 0, throwable)
        ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
    }
}
