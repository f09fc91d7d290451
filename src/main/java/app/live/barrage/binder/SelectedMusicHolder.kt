package app.live.barrage.binder

import android.view.View
import app.live.chatroom.proto.RivalState
import barrage.render.ViewBarrage

class SelectedMusicHolder {

    /**
     * A view barrage for a message that is a RivalState; the state is handed on through logger().
     */
    class Binder(view: View, private val rivalState: RivalState) : ViewBarrage(view), BarrageMessageItem {
        override fun logger(): RivalState? = rivalState
    }
}
