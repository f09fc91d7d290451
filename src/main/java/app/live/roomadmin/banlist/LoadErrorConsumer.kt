/*
 * On any error, toasts the ApiException prompt when there is one or the network error string
 * otherwise, then resets unbanInProgress on the presenter.
 */
package app.live.roomadmin.banlist

import com.bytedance.android.livesdk.R
import app.loading.ApiException as ApiException2
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

class LoadErrorConsumer<T>(private val presenter: BanListPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (throwable is ApiException2) {
            ToastUtils.showToast(throwable.prompt)
        } else {
            ToastUtils.showResToast(R.string.garvinia_network_error)
        }
        presenter.unbanInProgress = false
    }
}
