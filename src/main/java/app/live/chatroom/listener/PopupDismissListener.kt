/*
 * When the dialog closes, shows the "function just used here" tip on the host widget, calls
 * scaleAudience, and then marks popup 19 as shown in the broadcast service.
 */
package app.live.chatroom.listener

import android.content.DialogInterface
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.renberex.R
import app.common.util.ScreenUtils2

/**
 * 弹窗关闭监听器
 */
class PopupDismissListener(
    private val host: AudienceInteractWidget,
    private val broadcastService: IBroadcastService
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        host.showPopupTip(ScreenUtils2.getString(R.string.garvinia_msg_function_just_used_here))
        host.scaleAudience()
        broadcastService.markPopupShown(19)
    }
}
