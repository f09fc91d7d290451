package live.android.sdk.impl.room.util

import app.live.stats.EventTracker
import live.search.params.EventParams

/**
 * The entry values of the room being watched, as the event tracker holds them in its
 * EventParams filter (null when the tracker holds none).
 */
object EnterRoomParams {
    private fun param(key: String): String? =
        EventTracker.getInstance().getFilter(EventParams::class.java)?.getParams()?.get(key)

    @JvmStatic
    fun getEnterFrom(): String? = param("enter_from")

    @JvmStatic
    fun getEnterMethod(): String? = param("enter_method")

    @JvmStatic
    fun getActionType(): String? = param("action_type")

    @JvmStatic
    fun getRequestId(): String? = param("request_id")

    @JvmStatic
    fun getLogPb(): String? = param("log_pb")

    @JvmStatic
    fun getEnterFromMerge(): String? = param("enter_from_merge")

    /** The extra of room [roomId] ("room_extra"); null when the tracked entry is of another room. */
    @JvmStatic
    fun getRoomExtra(roomId: Long): String? =
        if (param("room_id") == roomId.toString()) param("room_extra") else null
}
