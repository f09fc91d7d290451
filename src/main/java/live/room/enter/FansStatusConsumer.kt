/*
 * Rx Consumer that records follow results on the tracker's Room filter when that filter is a
 * RoomMessageState; otherwise it does nothing.
 */
package live.room.enter

import app.live.analytics2.RoomMessageState
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

object FansStatusConsumer : Consumer<FollowInfo2> {
    override fun accept(fansInfo: FollowInfo2) {
        (EventTracker.getInstance().getFilter(Room::class.java) as? RoomMessageState)?.let { filter ->
            val isFan = fansInfo.clampFollowStatus() != 0
            filter.setFans(isFan)
        }
    }
}
