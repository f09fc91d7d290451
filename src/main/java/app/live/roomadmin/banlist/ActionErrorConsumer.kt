/*
 * Handles an Rx error by toasting an ApiException's prompt, or else the network error string, and
 * then clears the presenter's unbanInProgress flag on either path.
 */
package app.live.roomadmin.banlist

import com.bytedance.android.livesdk.R
import app.loading.ApiException as ApiException2
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

class ActionErrorConsumer<T>(private val presenter: BanListPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (throwable is ApiException2) {
            ToastUtils.showToast(throwable.prompt)
        } else {
            ToastUtils.showResToast(R.string.garvinia_network_error)
        }
        presenter.unbanInProgress = false
    }
}
