/*
 * Success handler for the latest-ban-record request: it shows the ban dialog for the response,
 * using the request's context and a source tag taken from the request's link mode.
 */
package linkcheck.permission

import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.live.chatroom.listener.BanDialogHelper
import live.sytato.request.SytaToRequest
import com.bytedance.android.live.network.response.ApiResponse
import app.live.config3.BanInfo

import io.reactivex.functions.Consumer

class BanTipConsumer(private val params: SytaToRequest) : Consumer<ApiResponse<BanInfo>> {
    override fun accept(latestBanRecordResponse: ApiResponse<BanInfo>) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(latestBanRecordResponse),
            this,
            changeQuickRedirect,
            false,
            20137
        ) as PatchProxyResult
        // When the patch proxy reports the call as handled, the dialog is not shown.
        if (proxy.isSupported) {
            return
        }
        // Mode 1 gives the tag video_live_link; any other mode, such as 2, gives radio_live_link.
        BanDialogHelper.showBanDialog(
            params.context, latestBanRecordResponse, R.string.garvinia_inroom_video_ban_title,
            R.string.garvinia_interact_ban_time_left_content,
            if (params.mode == 1) "video_live_link" else "radio_live_link"
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
