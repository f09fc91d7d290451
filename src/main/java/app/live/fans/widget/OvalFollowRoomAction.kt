/*
 * Room callback that stores the received room on the oval follow widget before refreshing its
 * follow state, so the refresh uses that room.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import kotlin.jvm.internal.Lambda

class OvalFollowRoomAction(
  val widget: OvalFollowWidget
) : Lambda<Unit>(1), (Room) -> Unit {
  override fun invoke(room: Room) {
    widget.mRoom = room
    widget.updateFollowState()
  }

}
