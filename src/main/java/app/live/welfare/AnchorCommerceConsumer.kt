/*
 * Handles the response of a commerce request for the anchor welfare widget. On success it stores
 * roomId as the widget's project id, marks the shared commerce status as having welfare,
 * republishes that status and refreshes the toolbar. On failure it only shows a network-error
 * toast.
 */
package app.live.welfare

import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareAnchorServiceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.android.live.network.response.ApiResponse
import app.live.toolbar.commerce.getCommerceStatus
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

class AnchorCommerceConsumer<T>(val widget: WelfareAnchorServiceWidget, val roomId: Long) : Consumer<ApiResponse<T>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(apiResponse: ApiResponse<T>) {
        if (PatchProxy.proxy(arrayOf(apiResponse), this, changeQuickRedirect, false, 47657).isSupported) {
            return
        }

        // Zero is the only success code. The body of type T is never read.
        if (apiResponse.statusCode == 0) {
            widget.projectId = roomId
            val status = getCommerceStatus(widget.dataCenter)
            status.hasWelfare = true
            // The status is put back under this key so other readers of the data center see
            // hasWelfare. If dataCenter is null, the put is skipped but the toolbar is still
            // updated.
            widget.dataCenter?.put(
                "data_live_mini_app_commerce_status",
                status
            )
            widget.updateToolbar(status)
        } else {
            ToastUtils.showResToast(R.string.garvinia_network_error)
        }
    }
}
