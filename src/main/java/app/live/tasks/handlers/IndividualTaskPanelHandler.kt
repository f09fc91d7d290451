/*
 * Task handler for webcast_inroom_individualtaskpanel that builds and shows a dialog from the live
 * room view model's profit context, using the top activity as its host.
 */
package app.live.tasks.handlers

import app.core.ServiceLocator
import app.event3.findViewModel
import app.live.room.LiveRoomViewModel
import app.live.tasks.TaskHandler
import app.live.tasks.TaskHandlerKey
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 打开任务面板
 */
@TaskHandlerKey("webcast_inroom_individualtaskpanel")
class IndividualTaskPanelHandler : TaskHandler<Unit>() {

    override fun handle(schema: Map<String, Any?>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(schema),
                this,
                changeQuickRedirect,
                false,
                34199
            ).isSupported
        ) {
            return
        }

        // Every step after this is null-safe. A missing view model, profit context, or dialog
        // provider makes the handler do nothing, with no log and no complete call.
        val ctx = ServiceLocator.getService(IHostApp::class.java).topActivity ?: return
        (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)
            ?.profitContext
            ?.value
            ?.dialogProvider
            ?.value
            ?.createDialog(ctx)
            ?.show()
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
