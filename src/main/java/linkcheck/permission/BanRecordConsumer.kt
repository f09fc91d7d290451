/*
 * Used by ServerPermissionChecker.checkBanRecord. It shows the ban dialog for a BanInfo response,
 * using the request context, the ban title and time-left strings, and the tag "video_live_link"
 * for mode 1 or "radio_live_link" otherwise.
 */
package linkcheck.permission

import com.bytedance.android.live.renberex.R
import io.reactivex.functions.Consumer
import app.live.chatroom.listener.BanDialogHelper
import live.sytato.request.SytaToRequest
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.live.config3.BanInfo

class BanRecordConsumer(private val params: SytaToRequest) : Consumer<ApiResponse3<BanInfo>> {
    override fun accept(it: ApiResponse3<BanInfo>) {
        BanDialogHelper.showBanDialog(
            params.context,
            it,
            R.string.garvinia_inroom_video_ban_title,
            R.string.garvinia_interact_ban_time_left_content,
            if (params.mode == 1) "video_live_link" else "radio_live_link"
        )
    }
}
