/*
 * Room callback for the animated oval follow widget. It ignores the room, starts observing follow
 * state, then loads the widget's content.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.chatroom.widget.NewAnimOvalFollowWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import kotlin.jvm.internal.Lambda

class NewAnimOvalFollowRoomAction(
  val widget: NewAnimOvalFollowWidget
) : Lambda<Unit>(1), (Room) -> Unit {

  override fun invoke(room: Room) {
    widget.observeFollowState()
    widget.loadContent()
  }
}
