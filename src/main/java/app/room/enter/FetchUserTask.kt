/*
 * Sends a monitor event with the room, anchor and entry details, then either hands an EndRoomInfo
 * to EnterFailTask when the anchor id is not positive or starts a UserRoomFetcher for that anchor.
 * The fetcher's callback gets this task, the session's log tag and the task graph. The fetcher is
 * stored on the session, and a stored one stops any later fetch from starting.
 */
package app.room.enter

import app.audio.focus.UserRoomFetcher
import app.monitor.EventReporter
import com.bytedance.common.utility.Logger
import live.room.core.EndRoomInfo
import live.room.core.LiveTaskBase
import live.room.enter.RoomSession
import org.json.JSONObject

internal class FetchUserTask(val session: RoomSession) : LiveTaskBase() {

    override fun setParams(extra: Map<String, Any?>) {

        // Any exception while building or sending the report is only logged. The anchor check and
        // the fetch below still run.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("room_id", session.roomId)
            jsonObject.put("anchor_id", session.ownerId)
            jsonObject.put("from_notification", session.enterParams?.fromNotification!!)
            jsonObject.put("enter_from_merge", session.arguments.get("enter_from_merge") ?: "")
            jsonObject.put("enter_method", session.arguments.get("enter_method") ?: "")
            EventReporter.report(
                "garvinia_enter_room_fetch_user_monitor",
                EventReporter.EventChannel.ENTER_ROOM,
                0,
                0.toLong(),
                jsonObject
            )
        } catch (e: Exception) {
            Logger.e("FetchUserTask report error", e.message)
        }

        // A non-positive anchor id starts EnterFailTask and returns, so the fetch below is skipped.
        if (session.ownerId <= 0) {
            val endRoomInfo = EndRoomInfo(106)
            endRoomInfo.statusTip = "roomId is 0L"
            taskGraph.execute(
                EnterFailTask::class.java,
                mapOf("key_error" to endRoomInfo)
            )
            return
        }
        val task = taskGraph

        // If a fetcher is already stored on the session, this returns early, so this task starts
        // at most one fetcher per session.
        if (session.userRoomFetcher != null) return
        val eventSource = session.logTag
        val fetcher = UserRoomFetcher(
            FetchRoomByUserCallback(this, eventSource, task),
            session.ownerId
        )
        fetcher.fetch()
        // The fetcher is stored only after fetch() has been called on it.
        session.userRoomFetcher = fetcher
    }


    /**
     * The room id reported here may be 0, because InitRoomTask schedules this task only when
     * roomId is 0.
     */
    override fun getArgs(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["room_id"] = session.roomId
        return map
    }

    override fun getPageName(): String = "a100.b8000.a102"

}
