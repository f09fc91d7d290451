/*
 * Room id and untyped stamp list, read by Gson from JSON.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName

class RoomStampsModel {
    @SerializedName("room_id")
    var roomId: Long = 0
    @SerializedName("stamps")
    var stamps: List<Any>? = null


}
