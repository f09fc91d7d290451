/*
 * Pair of nullable user and room identifier strings read by JSON key.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName

class UserRoomInfo {
    @SerializedName("sec_uid")
    var secUid: String? = null
    @SerializedName("room_uid")
    var roomUid: String? = null
}
