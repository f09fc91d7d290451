/*
 * Reports a failed request with a toast, using the ApiException's prompt when the error is one and
 * the network error string otherwise, then clears the presenter's unbanning flag whatever the
 * error was. The list and the count text are left as they are.
 */
package live.roommanage.ban

import app.loading.ApiException as ApiException2
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LoadErrorConsumer(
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
                41389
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
