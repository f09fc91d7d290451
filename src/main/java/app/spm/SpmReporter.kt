/*
 * Reports a banner's status at a given position through CastStateObserver.monitorStatus, tagged
 * with the position's tag. report sends a message and room id, while the stage methods share
 * reportStage, which labels the result with a stage name (click, load_start, load_success or
 * load_fail) along with the room, url and, for failures, the error url.
 */
package app.spm

import live.util2.LiveUtils

object SpmReporter {

    enum class Position(val tag: String) {
        TOP_RIGHT("garvinia_activity_top_right_banner_status"),
    }

    @JvmStatic
    fun report(statusCode: Int, message: String?, roomId: String?, position: Position, extra: String?) {
        val result = LiveUtils.jsonOf("message", message, "room_id", roomId)
        // extra is sent as the result string, and no source is given.
        CastStateObserver.monitorStatus(position.tag, statusCode, result, extra, null)
    }

    @JvmStatic
    fun reportClick(statusCode: Int, roomId: String?, url: String?, position: Position, extra: String?) {
        reportStage("click", statusCode, roomId, url, null, position, extra)
    }

    @JvmStatic
    fun reportLoadStart(statusCode: Int, roomId: String?, url: String?, position: Position, extra: String?) {
        reportStage("load_start", statusCode, roomId, url, null, position, extra)
    }

    @JvmStatic
    fun reportLoadSuccess(statusCode: Int, roomId: String?, url: String?, position: Position, extra: String?) {
        reportStage("load_success", statusCode, roomId, url, null, position, extra)
    }

    @JvmStatic
    fun reportLoadFail(statusCode: Int, roomId: String?, url: String?, errorUrl: String?, position: Position, extra: String?) {
        reportStage("load_fail", statusCode, roomId, url, errorUrl, position, extra)
    }

    /**
     * Only reportLoadFail passes an errorUrl; the other stages pass null.
     */
    private fun reportStage(stage: String, statusCode: Int, roomId: String?, url: String?, errorUrl: String?, position: Position, extra: String?) {
        val result = LiveUtils.jsonOf("stage", stage, "room_id", roomId, "url", url, "error_url", errorUrl)
        CastStateObserver.monitorStatus(position.tag, statusCode, result, extra, null)
    }
}
