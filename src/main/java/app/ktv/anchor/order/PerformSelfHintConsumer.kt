/*
 * Success handler that only shows the perform-self hint toast and ignores the response body.
 * INSTANCE holds no state and can be shared by every subscription.
 */
package app.ktv.anchor.order

import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class PerformSelfHintConsumer : Consumer<ApiResponse3<Any>> {
    override fun accept(apiResponse: ApiResponse3<Any>?) {
        // When a patch takes the call, no toast is shown.
        val proxy = PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 75721)
        if (!proxy.isSupported) {
            ToastUtils.showResToast(R.string.garvinia_interactive_anchor_selected_dialog_perform_self_hint)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = PerformSelfHintConsumer()
    }
}
