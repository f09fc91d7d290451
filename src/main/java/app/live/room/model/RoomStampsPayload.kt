/*
 * Same fields and JSON keys as RoomStampsModel, but declared as a separate type.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName

class RoomStampsPayload {
    @SerializedName("room_id")
    var roomId: Long = 0
    @SerializedName("stamps")
    var stamps: List<Any>? = null

}
