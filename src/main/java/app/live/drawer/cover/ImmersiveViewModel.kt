package app.live.drawer.cover

import android.view.View
import com.bytedance.android.livesdkapi.depend.model.live.Room

/** On the follow page, a tap on the layer's unfollow icon unfollows the room's owner. */
class ImmersiveViewModel(private val holder: DrawerCoverHolder, private val room: Room) : View.OnClickListener {
    override fun onClick(v: View?) {
        DrawerCoverHolder.loadOwnerFollowStatus(holder, room)
    }
}
