/*
 * Fills the JSON objects used in monitoring events with room context and failure details.
 * fillBaseInfo reads the current room from the live room view model, writes its ids to extra, and
 * writes the stream type and anchor flag to category. fillThrowableInfo writes a message and a
 * numeric code to extra. Both change the caller's objects in place, and FenraZoMonitor.reportEvent
 * calls them one after the other on the same objects. Each method first asks PatchProxy whether a
 * patch handles the call, and runs its own body only if not.
 */
package app.fenrazo.monitor

import app.common.util.LiveTypeHelper
import app.core2.network.http.error.HttpException
import app.live.room.LiveRoomViewModel
import app.loading.ApiException
import app.monitor.JsonPutUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.network.HttpResponseException
import live.network.NetworkException
import org.json.JSONObject

object FenraZoLogger {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun fillBaseInfo(extra: JSONObject, category: JSONObject) {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(extra, category), this, changeQuickRedirect, false, 3849)
        if (!result.isSupported) {
            // Every step of this chain is null-safe, so with no view model, no current room or no
            // room value, room is null and both ids below become "-1".
            val room: Room? = LiveRoomViewModel.getOrCreate()?.currentRoom?.value
            val roomId: String = room?.getIdStr() ?: "-1"
            JsonPutUtils.putString(extra, "room_id", roomId)

            val anchorId: String = room?.ownerUserId?.toString() ?: "-1"
            JsonPutUtils.putString(extra, "anchor_id", anchorId)

            JsonPutUtils.putString(
                category, "live_type",
                (LiveTypeHelper.typeToString(room?.getStreamType()))
            )

            JsonPutUtils.putString(
                category,
                "is_anchor",
                if (LiveRoomViewModel.getOrCreate()?.isAnchor?.value == true) "0" else "1"
            )
        }
    }

    fun fillThrowableInfo(extra: JSONObject, throwable: Throwable?) {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(extra, throwable), this, changeQuickRedirect, false, 3845)
        if (!result.isSupported) {
            // A null throwable leaves extra unchanged.
            if (throwable != null) {
                val message = throwable.message
                // An absent or empty message falls back to toString(), so a non-null throwable
                // still gets an error_msg.
                if (message == null || message.length == 0) {
                    JsonPutUtils.putString(extra, "error_msg", throwable.toString())
                } else {
                    JsonPutUtils.putString(extra, "error_msg", throwable.message)
                }
                // Branches are tested in order, so the first type that matches sets error_code.
                // Only ApiException also adds log_id, and any other throwable gets -1.
                when (throwable) {
                    is ApiException -> {
                        JsonPutUtils.putLong(extra, "error_code", throwable.errorCode.toLong())
                        JsonPutUtils.putString(extra, "log_id", throwable.getXTtLogId())
                    }
                    is HttpException -> JsonPutUtils.putLong(extra, "error_code", throwable.statusCode.toLong())
                    is NetworkException -> JsonPutUtils.putLong(extra, "error_code", throwable.statusCode.toLong())
                    is HttpResponseException -> JsonPutUtils.putLong(extra, "error_code", throwable.statusCode.toLong())
                    else -> JsonPutUtils.putLong(extra, "error_code", -1)
                }
            }
        }
    }
}
