/*
 * Groups a room and an enabled flag with an optional DataCenter, extras Bundle and ending-page
 * anchor info, all read-only after construction.
 */
package app.live.end

import android.os.Bundle
import app.live.chatroom.proto.EndingPageAnchorInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class RoomEndArgs(
    @JvmField
    val room: Room,
    @JvmField
    val enabled: Boolean,
    @JvmField
    val dataCenter: DataCenter?,
    @JvmField
    val extras: Bundle?,
    @JvmField
    val actions: EndingPageAnchorInfo?,
)
