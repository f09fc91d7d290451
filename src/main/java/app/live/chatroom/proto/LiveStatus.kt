/*
 * Gson-mapped live status for one user and room, with a toString that prints all three fields,
 * such as LiveStatus{userId=1, roomId=2, liveStatus=0}.
 */
package app.live.chatroom.proto

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class LiveStatus {
    @SerializedName(value = "user_id")
    var userId: Long = 0

    @SerializedName(value = "room_id")
    var roomId: Long = 0

    @SerializedName(value = "live_status")
    var liveStatus = 0
    override fun toString(): String {
        return "LiveStatus{" +
                "userId=" + userId +
                ", roomId=" + roomId +
                ", liveStatus=" + liveStatus +
                '}'
    }

    /**
     * Static Robust hook field; it starts null.
     */
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
