/*
 * Receives the outcome of a guest's link request. A permission error replies to the invitation at
 * once and then reports the error. On success, the widget's setState is called with the stored
 * mode and a BeautyReplyCallback built on this object, so the later dialog reads widget,
 * requestId, source, seatType and mode from here.
 */
package app.evronex.guest

import app.link.event.SytaToReporter
import com.bytedance.android.live.renberex.evronex.widget.EvroNexRoomGuestWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.link.request.LinkCallback
import live.sytato.request.SytaToRequest
import live.sytato.request.PermissionException
import live.sytato.request.RequestParams

/** 嘉宾连麦请求回调：处理权限错误和请求成功。 */
class GuestLinkRequest(
    @JvmField val widget: EvroNexRoomGuestWidget,
    @JvmField val mode: Int,
    @JvmField val requestId: Long,
    @JvmField val source: String,
    @JvmField val seatType: Int,
) : LinkCallback {
    override fun onError(exception: PermissionException) {
        if (PatchProxy.proxy(arrayOf(exception), this, changeQuickRedirect, false, 23650).isSupported) return
        // Uses a fixed 2 where BeautyReplyCallback passes seatType, while keeping the stored mode.
        widget.linkManager?.replyInvitation(requestId, source, 2, mode)
        SytaToReporter.reportApplyPermissionError(exception)
    }

    override fun onSuccess(request: SytaToRequest, response: Any) {
        if (PatchProxy.proxy(
                arrayOf(request, response as RequestParams),
                this,
                changeQuickRedirect,
                false,
                23651,
            ).isSupported
        ) {
            return
        }
        widget.setState(mode, BeautyReplyCallback(this))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
