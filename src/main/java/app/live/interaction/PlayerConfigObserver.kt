package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.player.api.PlayerManager
import live.room.enter.RoomSession
import k.o.y_2

/**
 * On a true value, copies the room id and shadow flag of the widget's session to the player manager.
 */
class PlayerConfigObserver<T>(@JvmField val widget: LivePlayerWidget) : y_2<T> {

    override fun onChanged(value: T?) {
        val flag = value as Boolean?
        if (!PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 42422).isSupported && flag == true) {
            val session: RoomSession = widget.session
            val roomId: Long = session.roomId
            val shadow: Boolean = session.pseudoLiving
            // Both values are global, so whichever room session reported true most recently wins.
            PlayerManager.currentRoomId = roomId
            PlayerManager.currentShadow = shadow
        }
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
