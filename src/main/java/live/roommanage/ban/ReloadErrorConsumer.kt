/*
 * Handles a Throwable just as LoadErrorConsumer does: a toast with the ApiException's prompt, or
 * the network error string for any other error, followed by clearing the presenter's unbanning
 * flag. The list and the count text are not touched.
 */
package live.roommanage.ban

import app.loading.ApiException as ApiException2
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ReloadErrorConsumer(
    val presenter: BanListPresenter
) : Consumer<Throwable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                changeQuickRedirect,
                false,
                41391
            ).isSupported
        ) {
            return
        }
        if (t is ApiException2) {
            ToastUtils.showToast(t.prompt)
        } else {
            ToastUtils.showResToast(R.string.garvinia_network_error)
        }
        presenter.unbanning = false
    }

}
