/*
 * Handles a new Room for an OvalFollowWidget. Unless a Robust patch takes over the call, it starts
 * follow-status observation and then builds the widget's views.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Room change handler.
 */
class RoomChangeAction(private val widget: OvalFollowWidget) : (Room) -> Unit {
    override fun invoke(room: Room) {
        // A supported result means a patch handled the call, so the rest of the body is skipped.
        val patch = PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 55715)
        if (patch.isSupported) {
            return
        }
        // Only the observeFollowStatus step can be taken over by the widget's own patch hook;
        // initViews runs either way.
        if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, OvalFollowWidget.changeQuickRedirect, true, 55753).isSupported) {
            widget.observeFollowStatus()
        }
        widget.initViews()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
