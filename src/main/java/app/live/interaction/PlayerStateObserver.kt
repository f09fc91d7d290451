/*
 * When the observed value is true, copies the widget session's room id and pseudoLiving flag into
 * PlayerManager's shared current-room fields. False and null leave those fields unchanged.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import app.player.api.PlayerManager
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import live.room.enter.RoomSession

class PlayerStateObserver<T>(private val playerWidget: VSPlayerWidget) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        val isPlaying = o as Boolean?
        if (isPlaying == true) {
            val roomSession: RoomSession = playerWidget.session
            PlayerManager.currentRoomId = roomSession.roomId
            PlayerManager.currentShadow = roomSession.pseudoLiving
        }
    }
}
