/*
 * Stamp operation request; unless set, the defaults are type 4, status 1, roomId 0 and an empty
 * stampId.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class StampOperationParams {
    @SerializedName("room_id")
    var roomId: Long = 0
    @SerializedName("type")
    var type = 4
    @SerializedName("status")
    var status = 1
    @SerializedName("stamp_id")
    var stampId: String? = ""

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
