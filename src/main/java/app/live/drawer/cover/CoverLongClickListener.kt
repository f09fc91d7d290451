package app.live.drawer.cover

import android.view.View
import app.events.EventBus
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.feed.model.LongValue

/**
 * A long press on a drawer cover shows its dislike (or unfollow) layer, and tells the other
 * covers and the page which room's layer is open (a LongValue of the room id): the other covers
 * close theirs, and the page closes it on the next scroll.
 */
class CoverLongClickListener(private val holder: DrawerCoverHolder, private val room: Room) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        DrawerCoverHolder.setMergeVisible(holder, true)
        EventBus.getInstance().post(LongValue(room.id))
        return true
    }
}
