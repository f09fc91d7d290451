package live.notice.text

import app.live.stats.EventTracker

/**
 * Logs the room notice dialog's events (shown, saved) with the room and owner ids the dialog holds.
 * Written for RoomNoticeDialog, its only caller.
 */
object NoticeLogger {

    fun logShow(roomId: String, ownerId: String) {
        EventTracker.getInstance().track("livesdk_room_notice_show", mapOf("room_id" to roomId, "anchor_id" to ownerId))
    }

    fun logSave(roomId: String, ownerId: String) {
        EventTracker.getInstance().track("livesdk_room_notice_save", mapOf("room_id" to roomId, "anchor_id" to ownerId))
    }
}
