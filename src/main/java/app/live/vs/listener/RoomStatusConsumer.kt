/*
 * Forwards each room-status update to the bottom panel's web content as the "H5_roomStatusChange"
 * JS event. The value is cast to JSONObject before the PatchProxy check, so any other type throws
 * ClassCastException even when a redirect is installed.
 */
package app.live.vs.listener

import com.bytedance.android.livesdk.chatroom.vs.widget.VsBottomPanelManagerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

class RoomStatusConsumer(@JvmField val widget: VsBottomPanelManagerWidget) : Consumer<Any> {
    override fun accept(`object`: Any) {
        val jsonData = `object` as JSONObject
        if (PatchProxy.proxy(arrayOf<Any>(jsonData), this, changeQuickRedirect, false, 55173).isSupported) {
            return
        }
        val vsPanel = widget.vsPanel
        // With no vsPanel attached, the update is dropped.
        vsPanel?.sendJsEvent("H5_roomStatusChange", jsonData)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
