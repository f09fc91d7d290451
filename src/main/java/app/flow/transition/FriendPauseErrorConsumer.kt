package app.flow.transition

import app.common.util.ToastUtils
import app.ktv.config.KtvApiReporter
import app.loading.ApiException
import io.reactivex.functions.Consumer

/**
 * Consumer<Throwable> – handles errors from the pause/play friend KTV API.
 *
 * Reports error via KtvApiReporter. If ApiException, shows the
 * exception prompt as a toast. Otherwise does nothing extra.
 */
class FriendPauseErrorConsumer(
    private val ktvId: Long
) : Consumer<Throwable> {

    /**
     * The failure is always reported; errors other than ApiException are not shown to the user.
     */
    override fun accept(throwable: Throwable) {
        KtvApiReporter.reportApiCall(false, "friend_ktv_pause_play_music", ktvId, false, 0, throwable, "")
        if (throwable is ApiException) {
            ToastUtils.showToast((throwable as ApiException).prompt)
        }
    }
}
