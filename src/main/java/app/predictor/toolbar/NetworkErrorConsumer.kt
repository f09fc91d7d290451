/*
 * Handles errors from the predictor game-room request. It logs the Throwable and shows the
 * network-unavailable toast only when NetworkUtils reports no network for the context given at
 * construction. When PatchProxy reports the call as supported, both the log and the toast are
 * skipped.
 */
package app.predictor.toolbar

import android.content.Context
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import io.reactivex.functions.Consumer

class NetworkErrorConsumer(context: Context) : Consumer<Throwable> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val context: Context = context

    override fun accept(th: Throwable) {
        if (!PatchProxy.proxy(arrayOf<Any?>(th), this, changeQuickRedirect, false, 61110).isSupported) {
            Logger.e("GameGuessPredictorWidget : $th")
            // An error raised while a network is available is only logged, with no toast.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
            }
        }
    }
}
