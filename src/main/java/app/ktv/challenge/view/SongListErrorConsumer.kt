/*
 * Handles a song-list status request error. It reports the exception under the recommend_list key,
 * records a failed ktv_list_status call with status 0, and shows an error toast.
 */
package app.ktv.challenge.view

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.config.KtvApiReporter
import io.reactivex.functions.Consumer

class SongListErrorConsumer(private val songId: Long) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        KtvApiReporter.reportApiException("recommend_list", songId, e)
        KtvApiReporter.reportApiCall(false, "ktv_list_status", songId, false, 0, e, null)
        ErrorToaster.showError(ScreenUtils2.getContext(), e)
    }
}
