package app.flow.transition

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.ktv.config.KtvApiReporter
import io.reactivex.functions.Consumer

/**
 * Error callback for the ktv-list fetch.
 * Reports error, shows ErrorToaster, and re-posts current songs value
 * (effectively a refresh with the same list).
 */
class KtvListErrorConsumer(
    private val owner: MusicQueueManager,
    private val roomId: Long
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        KtvApiReporter.reportApiException("recommend_list", roomId, throwable)
        KtvApiReporter.reportApiCall(false, "ktv_list_status", roomId, false, 0, throwable, null)
        ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
        // Re-assigning the same value still notifies observers, so listeners waiting on a fetch
        // result get a callback even though it failed.
        owner.songs.value = owner.songs.value
    }
}
