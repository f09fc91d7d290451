package app.live.notice.text

import app.live.stats.EventTracker

/**
 * Logs that the anchor submitted a room notice (RoomNoticeEditDialog's save button), with the
 * anchor id and where the edit was opened from.
 */
object NoticeReporter {
    fun report(anchorId: String, source: String) {
        EventTracker.getInstance().track("livesdk_room_notice_submit", mapOf("anchor_id" to anchorId, "enter_from" to source))
    }
}
