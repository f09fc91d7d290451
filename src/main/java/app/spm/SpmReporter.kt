package app.spm

import live.util2.LiveUtils

object SpmReporter {

    enum class Position(val tag: String) {
        TOP_RIGHT("garvinia_activity_top_right_banner_status"),
    }

    @JvmStatic
    fun report(statusCode: Int, message: String?, roomId: String?, position: Position, extra: String?) {
        val result = LiveUtils.jsonOf("message", message, "room_id", roomId)
        CastStateObserver.monitorStatus(position.tag, statusCode, result, extra, null)
    }
}
