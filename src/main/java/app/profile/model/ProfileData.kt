/*
 * Mutable holder for a profile's user id, nickname, room info, title, subtitle and event. Strings
 * start empty, references start null, and userId starts at 0.
 */
package app.profile.model

import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent
import com.meituan.robust.ChangeQuickRedirect

class ProfileData {
    var userId: Long = 0L
    var nickname: String? = null
    var roomInfo: ProfileRoomInfo? = null
    var title: String = ""
    var subtitle: String = ""
    var event: VSUserProfileEvent? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
