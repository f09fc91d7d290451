package live.sdk.base.common.ext.widget

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Whether the room in this data center streams in portrait: Room.orientation 1 is portrait and 2
 * a landscape room, as the comment sender and the VS player read it. False without a room.
 */
fun DataCenter?.isVerticalRoom(): Boolean {
    return this?.get<Room>("data_room", null)?.orientation == 1
}
