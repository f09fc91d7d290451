/*
 * Enter-room monitor keyed by a session id, which serves as roomKey and names its stored upload
 * extension.
 */
package app.live.room.interaction

import com.bytedance.android.livesdk.chatroom.room.apm.RoomEnterExtensionMonitor

class SessionEnterMonitor(sessionId: String) : RoomEnterExtensionMonitor(sessionId) {

    @JvmField
    var sessionId: String = sessionId

    override val roomKey: String?
        get() = sessionId

    fun clearUploadExtension() {
        val key = StringBuilder("enter_room_upload_extension").append(sessionId)
        // Nothing is removed when preferences is null.
        preferences?.edit()?.remove(key.toString())?.apply()
    }
}
