/*
 * Handles the KTV order-panel route by writing the requested tab name into the room view model's
 * ktvEnterShowOrderPanel value and then reporting success.
 */
package app.live.tasks.handlers

import app.event3.findViewModel
import app.live.room.LiveRoomViewModel
import app.live.tasks.SchemaHandler
import app.live.tasks.SchemaRoute
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @brief 唱K 唱K点歌面板
 */
@SchemaRoute("webcast_inroom_ktv_order_panel")
class KtvOrderPanelHandler : SchemaHandler<Void>(){

    override fun handle(queryParameterMap: Map<String, Any?>) {
        if (!PatchProxy.proxy(arrayOf<Any>(queryParameterMap), this, changeQuickRedirect, false, 34161).isSupported) {
            // Calling toString() on a missing key yields the text "null", and that text is written
            // as the tab name.
            val tabName = queryParameterMap["tab_name"].toString()
            (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.ktvEnterShowOrderPanel?.value = tabName
            onSuccess(null)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
