package app.live.drawer.cover

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room

/** A tap on the layer's dislike text sends the dislike of the room. */
class LoadFinishListener(private val holder: DrawerCoverHolder, private val room: Room) : View.OnClickListener {
    override fun onClick(v: View?) {
        DrawerCoverHolder.loadRoomInfo(holder, room)
    }
}
