/*
 * Starts a pre-enter request for the session's room each time the task is executed, replacing any
 * earlier request held on the session. setParams ignores its extra map: it releases and clears the
 * old request, builds an EnterRoomRequest from the session's roomId, enterParams and enterSource,
 * stores it, and starts it. Both results are logged and then forwarded to session.preEnterCallback
 * when one is set.
 */
package app.room.enter

import app.audio.focus.EnterRoomRequest
import app.live.chatroom.proto.RoomEnterData
import app.room.log.RoomEnterLogger
import live.preload.interaction.InteractionOpt
import live.room.core.LiveTaskBase
import live.room.enter.RoomSession

class PreEnterRoomTask constructor(val session: RoomSession) : LiveTaskBase() {
    override fun getPageName(): String {
        return "a100.b8000.a210"
    }

    override fun getArgs(): MutableMap<String, Any> {
        return mutableMapOf<String, Any>().apply {
            put("room_id",session.roomId)
        }
    }
    override fun setParams(
        extra: Map<String, Any?>
    ) {
        // The old request is released before the field is overwritten, so the session only ever
        // holds the newest request.
        session.preEnterRequest?.release()
        session.preEnterRequest = null
        // The tag is read once here, so callbacks log with the tag current at start even if logTag
        // changes later.
        val tag = session.logTag
        session.preEnterRequest = EnterRoomRequest(object : EnterRoomRequest.EnterRoomCallback {
            override fun onFailure(code: Int, errorMsg: String?, errorPrompt: String?, logId: String?) {
                InteractionOpt.logInfo("pre enter room failed, logID=$logId")
                RoomEnterLogger.logRoomEnter(
                    this@PreEnterRoomTask, mapOf(
                        "error_return_status" to "fetch failed",
                        "error_code" to code,
                        "error_msg" to (errorMsg ?: ""),
                        "log_id" to (logId ?: "")
                    ),
                    tag
                )
                // preEnterCallback is read when the result arrives, not at start, so a callback
                // set after start() still receives it; if it is null, the result is only logged.
                session.preEnterCallback?.onFailure(code, errorMsg, errorPrompt, logId)
            }

            override fun onSuccess(result: RoomEnterData) {
                InteractionOpt.logInfo("pre enter room success")
                RoomEnterLogger.logRoomEnter(
                    this@PreEnterRoomTask, mapOf(
                        "enter" to "success"
                    ),
                    tag
                )
                session.preEnterCallback?.onSuccess(result)
            }
        }, session.roomId, session.enterParams, session.enterSource)
        InteractionOpt.logInfo("pre enter room start, room id: ${session.roomId}")
        session.preEnterRequest?.start()
    }
}
