/*
 * Handles a tap on the chat share entry of a ScreenShotShareDialog. It shares the screenshot file
 * through the room service as a "chat_merge" share, logs a livesdk_share event tagged with the
 * dialog's request page, and then closes the dialog through reload(). It reads the path and
 * DataCenter the dialog holds, so the dialog must have been built by newInstance.
 */
package app.live.ui2

import android.app.Activity
import android.view.View
import app.common.util.room
import app.core.ServiceLocator
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.entry.LiveRoomInfo
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

class ChatMergeShareListener(private val dialog: ScreenShotShareDialog) :
    View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(v),
                this,
                changeQuickRedirect,
                false,
                87746
            ).isSupported
        ) {
            // Without a room there is nothing to build share info from, so the tap does nothing
            // and the panel stays open.
            if (dialog.dataCenter?.room() == null) return
            // 拼接本地文件路径
            var fileUrl = dialog.url
            fileUrl = if (fileUrl.startsWith("file://")) fileUrl else "file://" + fileUrl
            val shareService = ServiceLocator.getService(IRoomService::class.java).share()
            val roomInfo = LiveRoomInfo.fromRoom(dialog.dataCenter?.room())
            roomInfo.platform = "chat_merge"
            roomInfo.shareUrl = fileUrl
            roomInfo.source = "live_screenshot"
            shareService.share(
                dialog.context as Activity,
                roomInfo.build()
            )
            val param = HashMap<String, String>()
            param["share_platform"] = "chat_merge"
            EventTracker.getInstance().sendLog(
                "livesdk_share",
                ScreenShotShareDialog.putRequestPage(dialog, param),
                Room::class.java,
                EventParams::class.java
            )
            // Closes the panel once the share has been handed off.
            dialog.reload()
        }
    }
}
