package app.sdk.live.base.core.util

import app.live.landscape.LandscapeChatChecker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Layout settings of the room a data center holds. [fixedLayout] is true when the player view is
 * never re-laid out to a narrower band (the same full-screen condition PlayerViewLayoutController
 * checks before it adjusts the root view and posts LandscapeRootViewChangeEvent), so widgets need
 * not follow root view margins.
 */
class RoomSettings(val fixedLayout: Boolean)

fun roomSettings(dataCenter: DataCenter?): RoomSettings {
    val room: Room? = dataCenter?.get<Room>("data_room")
    val isAnchor = dataCenter?.get("data_is_anchor", false) ?: false
    val isMediaRoom = room?.isMediaRoom ?: false
    return RoomSettings(
        LandscapeChatChecker.canEnterSplitMode(isAnchor, isMediaRoom) && LandscapeChatChecker.canShowRoomChat(room)
    )
}
