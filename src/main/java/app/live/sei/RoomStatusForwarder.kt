/*
 * Acts as an RxJava consumer that passes a room status JSONObject to the widget's current hybrid
 * panel as the "H5_roomStatusChange" JS event. The event is dropped while no panel is set.
 */
package app.live.sei

import com.bytedance.android.livesdk.chatroom.tetris.service.HybridBottomPanelManagerWidget
import io.reactivex.functions.Consumer
import org.json.JSONObject

class RoomStatusForwarder(private val widget: HybridBottomPanelManagerWidget) : Consumer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun accept(payload: Any?) {
        // Input must be a JSONObject; any other value, null included, fails this cast before the
        // patch check.
        val payload = payload as JSONObject
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(
                payload
            ), this, changeQuickRedirect, false, 41743
        )
        // A supporting patch handles the call in full, so no event is sent.
        if (patch.isSupported) {
            return
        }
        (widget.currentPanel ?: return)
            .sendJsEvent("H5_roomStatusChange", payload)
    }
}
