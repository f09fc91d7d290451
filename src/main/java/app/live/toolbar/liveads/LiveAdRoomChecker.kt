package app.live.toolbar.liveads

import app.live.hostapi.ad.ILiveAdItem
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Room rules of the live-ad (commerce) entry. LiveAdWidget asks
 * whether the room vetoes the entry and tells the host's commerce requests whether the room is
 * restricted.
 */
object LiveAdRoomChecker {

    /** A paid (ticketed) live room restricts the commerce components. */
    @JvmStatic
    fun isRestrictedRoom(room: Room?): Boolean = room?.isPaidLive == true

    /** The entry stays hidden in a restricted room, whatever the item. */
    @JvmStatic
    fun shouldHideEntry(item: ILiveAdItem?, room: Room?): Boolean = isRestrictedRoom(room)
}
