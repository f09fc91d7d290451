/*
 * Handles a pin-song failure: reports the exception and a failed gotop call for this song id, then
 * shows an error toast built from the Throwable.
 */
package app.flow.transition

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.config.KtvApiReporter
import io.reactivex.functions.Consumer

/**
 * 置顶歌曲失败 Consumer
 */
internal class TopSongErrorConsumer<T>(
    private val songId: Long
) : Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable
        KtvApiReporter.reportApiException("pin_song", songId, error)
        KtvApiReporter.reportApiCall(false, "multi_ktv_gotop_song", songId, false, error = error)
        ErrorToaster.showError(ScreenUtils2.getContext(), error)
    }
}
