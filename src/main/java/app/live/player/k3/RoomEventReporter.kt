package app.live.player.k3

import android.os.SystemClock
import app.live.trace.EnterResult
import app.monitor.MonitorReporter
import live.room.core.EndRoomInfo
import org.json.JSONObject

/**
 * Reports how one visit to a room went, as monitor events: the enter (prepared, entered, failed,
 * interrupted) under "garvinia_room_enter" and the exit under "garvinia_room_exit". Each report
 * carries the code and message that the caller gives (for example 104 media error, 113 room
 * cancel, 114 user close) with the room id and the enter source. Status 0 is success, 1 failure.
 */
class RoomEventReporter {
    /** The code of the first failure reported in this visit; 0 while there is none. */
    var failCode = 0
        private set

    /** The kind of enter error (1: the room fetch failed); sent with every report. */
    var enterErrorType = 0

    private var enterFromMerge: String? = null
    private var enterMethod: String? = null
    private var enterStartTime = 0L

    /** [startTime] is SystemClock.elapsedRealtime() at the enter's start; reports then carry the time since. */
    fun onEnterStart(startTime: Long) {
        enterStartTime = startTime
    }

    fun onEnterRoom(enterFromMerge: String?, enterMethod: String?) {
        this.enterFromMerge = enterFromMerge
        this.enterMethod = enterMethod
    }

    fun reportRoomPrepared(roomId: Long, pullUrl: String?, enterFromMerge: String?, enterMethod: String?) {
        send(ENTER, 0, params(0, "room prepared", roomId, enterFromMerge, enterMethod).put("pull_url", pullUrl))
    }

    fun reportEnter(roomId: Long, enterFromMerge: String?, enterMethod: String?) {
        send(ENTER, 0, params(0, "enter", roomId, enterFromMerge, enterMethod))
    }

    fun reportEnterFailure(request: PublishRequest) {
        fail(request.type)
        send(ENTER, 1, requestParams(request))
    }

    /** The visit ended before the room played: sent with the failure code kept so far. */
    fun reportEnterInterrupted(roomId: Long, enterFromMerge: String?, enterMethod: String?) {
        send(ENTER, 1, params(failCode, "enter interrupted", roomId, enterFromMerge, enterMethod))
    }

    fun reportError(code: Int, message: String?, roomId: Long, liveType: String?, pullUrl: String?,
                    enterFromMerge: String?, enterMethod: String?, error: EndRoomInfo? = null, pullInfo: EnterResult? = null) {
        fail(code)
        send(ENTER, 1, params(code, message, roomId, enterFromMerge, enterMethod)
                .put("live_type", liveType).put("pull_url", pullUrl)
                .put("end_reason", error?.endReason?.toString()).put("log_id", pullInfo?.logId))
    }

    fun reportPlayerError(code: Int, message: String?, roomId: Long, liveType: String?, pullUrl: String?,
                          enterFromMerge: String?, enterMethod: String?) {
        fail(code)
        send(ENTER, 1, params(code, message, roomId, enterFromMerge, enterMethod)
                .put("live_type", liveType).put("pull_url", pullUrl).put("player_error", 1))
    }

    /** The exit of the room, with the reason's code and message. */
    fun report(request: PublishRequest) {
        send(EXIT, if (failCode == 0) 0 else 1, requestParams(request))
    }

    private fun fail(code: Int) {
        if (failCode == 0) failCode = code
    }

    private fun requestParams(request: PublishRequest): JSONObject {
        val json = params(request.type, request.name, request.timestamp, request.token, request.sessionId)
        request.extras?.let { json.put("extra", it) }
        request.result?.let { json.put("end_reason", it.endReason?.toString()).put("status_tip", it.statusTip) }
        request.policy?.let { json.put("log_id", it.logId) }
        return json
    }

    private fun params(code: Int, message: String?, roomId: Long, enterFromMerge: String?, enterMethod: String?) =
            JSONObject().put("code", code).put("message", message).put("room_id", roomId)
                    .put("enter_from_merge", enterFromMerge ?: this.enterFromMerge)
                    .put("enter_method", enterMethod ?: this.enterMethod)
                    .put("enter_error_type", enterErrorType)
                    .put("duration", if (enterStartTime > 0L) SystemClock.elapsedRealtime() - enterStartTime else -1L)

    private fun send(service: String, status: Int, json: JSONObject) {
        MonitorReporter.report(service, status, json)
    }

    private companion object {
        const val ENTER = "garvinia_room_enter"
        const val EXIT = "garvinia_room_exit"
    }
}
