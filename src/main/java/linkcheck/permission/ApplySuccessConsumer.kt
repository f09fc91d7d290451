/*
 * Handles a successful reply request from GuestConnectFlow: it clears the owner's pending flag,
 * reports the success, and hands the original params and the response's data to the owner's
 * consumer.
 */
package linkcheck.permission

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.link.event.SytaToReporter
import com.bytedance.android.livesdk.chatroom.model.interact.UpdateLinkTypeResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.sytato.request.SytaToRequest

class ApplySuccessConsumer<T>
constructor(// 所属 [GuestConnectFlow]
    private val owner: GuestConnectFlow,
    // 请求参数
    private val params: SytaToRequest
) : Consumer<ApiResponse3<out UpdateLinkTypeResponse>> {
    override fun accept(response: ApiResponse3<out UpdateLinkTypeResponse>) {
        if (!PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 20118).isSupported) {
            // pending is cleared before onSuccess, so a new request started from the downstream
            // callback is not dropped by the pending check.
            owner.pending = false
            SytaToReporter.reportReplySuccess(true)
            owner.consumer.onSuccess(params, response.data)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
