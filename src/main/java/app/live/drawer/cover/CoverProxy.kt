package app.live.drawer.cover

import follow.state.FollowInfo2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.functions.Consumer

/** The owner of a cover's room was unfollowed: the room's owner keeps the new state and the layer closes. */
class CoverProxy(private val holder: DrawerCoverHolder, private val room: Room) : Consumer<FollowInfo2> {
    override fun accept(info: FollowInfo2) {
        room.owner?.followInfo?.followStatus = info.followStatus.toLong()
        DrawerCoverHolder.setMergeVisible(holder, false)
    }
}
