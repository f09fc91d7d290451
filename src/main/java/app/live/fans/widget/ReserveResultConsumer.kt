/*
 * Reacts to a successful reserve request for a DecorationView. It shows the reserve-success toast
 * and switches the host to its reserved button. The response body is never read, so every emission
 * that reaches here counts as success, unless a PatchProxy redirect takes the call.
 */
package app.live.fans.widget

import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ReserveResultConsumer(@JvmField val host: DecorationView) : Consumer<ApiResponse3<Any>?> {
    override fun accept(apiResponse: ApiResponse3<Any>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(apiResponse),
                this,
                changeQuickRedirect,
                false,
                55397
            ).isSupported
        ) return
        ToastUtils.showResToast(R.string.garvinia_reserve_success)
        DecorationView.showHasReservedButton(host)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
