/*
 * Toolbar entry for the singing challenge. onLoad logs an entrance impression for the current
 * room, and onClick asks IKtvService to open the challenge config dialog, both tagged with the
 * "func_panel" source. It keeps no state besides the context, and each method first lets
 * PatchProxy take over the call.
 */
package app.ktv.anchor.order

import android.content.Context
import android.view.View
import app.event3.findViewModel
import app.core.ServiceLocator
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getCurrentLiveTypeStr
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.room.LiveRoomViewModel
import app.reddot.DotInfo
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvChallengeEntry(context: Context?) : ToolbarManager3.ToolbarListener {
    private val context: Context? = context

    override fun onLoad(view: View, dataCenter: DataCenter) {

        if (!PatchProxy.proxy(
                arrayOf<Any>(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                75793
            ).isSupported
        ) {
            // The room comes from LiveRoomViewModel; if that view model or its current room is
            // absent, no impression is logged and nothing throws.
            val room: Room? = (findViewModel(
                LiveRoomViewModel::class.java
            ) as? LiveRoomViewModel)?.currentRoom?.value
            if (room != null) {
                KtvLogger.instance.reportSingChallengeEntranceShow(
                    room.ownerUserId,
                    room.roomId,
                    getCurrentLiveTypeStr(),
                    "func_panel"
                )
            }
        }
    }

    override fun onClick(view: View?) {
        // The service is looked up on every click rather than cached, and the nullable context is
        // forwarded unchanged.
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 75794).isSupported) {
            (ServiceLocator.getService(IKtvService::class.java)).openKtvChallengeConfigDialog(
                context,
                "func_panel"
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The remaining overrides keep the ToolbarListener defaults; onUnload has nothing to release
     * because onLoad registers nothing.
     */
    override fun shouldShow(): Boolean {
        return super.shouldShow()
    }

    override fun getDotInfo(): DotInfo {
        return super.getDotInfo()
    }

    override fun onCommand(toolbarEvent: ToolbarEvent?) {
        super.onCommand(toolbarEvent)
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        super.onUnload(view, dataCenter)
    }
}
