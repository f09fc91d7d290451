/*
 * Handles a failed song removal. It reports the exception under remove_song, records a failed
 * multi_ktv_remove_song call with status 0, and shows an error toast.
 */
package app.ktv.challenge.view

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.config.KtvApiReporter
import io.reactivex.functions.Consumer

class RemoveSongErrorConsumer(private val songId: Long) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        KtvApiReporter.reportApiException("remove_song", songId, e)
        KtvApiReporter.reportApiCall(false, "multi_ktv_remove_song", songId, false, 0, e, null)
        ErrorToaster.showError(ScreenUtils2.getContext(), e)
    }
}
