/*
 * Starts a room-by-id fetch whose PrefetchRoomCallback fills in the session's room. It owns a
 * main-looper WeakHandler, which that callback hands to RoomLeaveTracker. handleMsg applies
 * message 24 when it carries a rank-list response, updating the room's user count and caching its
 * seats and ranks.
 */
package app.room.enter

import android.os.Looper
import android.os.Message
import app.audio.focus.RoomByIdFetcher
import com.bytedance.android.live.network.response.BaseResponse
import com.bytedance.android.livesdk.rank.model.CurrentRankListResponse
import com.bytedance.common.utility.collection.WeakHandler
import live.preload.interaction.InteractionOpt
import live.room.core.LiveTaskBase
import live.room.enter.RoomCache
import live.room.enter.RoomSession

internal class PrefetchRoomInfoTask(val session: RoomSession) :
    LiveTaskBase(),
    WeakHandler.IHandler {

    /**
     * Messages for handleMsg are delivered on the main looper.
     */
    val handler = WeakHandler(Looper.getMainLooper(), this)

    override fun setParams(extra: Map<String, Any?>) {
        // The task does nothing if a prefetch was already started or a room is already known, so
        // at most one prefetch per session goes out through here.
        if (session.prefetchFetcher != null || session.room != null) return
        val eventSource = session.logTag
        InteractionOpt.logInfo("prefetch room info, roomId: ${session.roomId}")
        val callback = PrefetchRoomCallback(this, eventSource)
        session.prefetchFetcher = RoomByIdFetcher(
            callback,
            session.roomId
        )
        session.prefetchFetcher?.fetch()
    }

    override fun handleMsg(msg: Message?) {
        if (msg == null) return
        when (msg.what) {
            24 -> {
                val `object` = msg.obj
                // An exception or any other payload type is ignored; only a
                // CurrentRankListResponse inside a BaseResponse is applied.
                if (`object` is Exception) {
                    return
                } else if (`object` is BaseResponse<*, *>) {
                    val baseResponse = `object`
                    val currentRankListResponse = baseResponse.data
                    if (currentRankListResponse is CurrentRankListResponse) {
                        // total is narrowed to Int. With no room in the session, neither the count
                        // nor the cache is updated.
                        val actualTotal = currentRankListResponse.total.toInt()
                        session.room?.userCount = actualTotal
                        session.room?.let {
                            RoomCache.getInstance().setRoomLists(
                                it.id,
                                currentRankListResponse.seats,
                                currentRankListResponse.ranks
                            )
                        }
                    }
                }
                return
            }
        }
    }

    override fun getArgs(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["room_id"] = session.roomId
        return map
    }

    override fun getPageName(): String = "a100.b8000.a800"
}
