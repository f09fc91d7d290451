/*
 * Mutable holder for a profile request: room id, source, room info, entry route and the triggering
 * UserProfileEvent, each defaulting to zero, null or empty.
 */
package live.room.profile

import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.meituan.robust.ChangeQuickRedirect

class ProfileRequest {

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var roomId: Long = 0L
    var source: String? = null
    var roomInfo: RoomInfoImpl? = null
    var enterFrom = ""
    var enterMethod = ""
    var event: UserProfileEvent? = null
}
