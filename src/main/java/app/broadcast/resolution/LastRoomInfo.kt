/*
 * Serializable Gson model of a previous room id, in numeric and string form.
 */
package app.broadcast.resolution

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LastRoomInfo (
@SerializedName(value = "last_room_id")
var roomId: Int? = null
    ,
    @SerializedName(value = "last_room_id_str") 
    var roomIdStr: String? = null
) : Serializable {

public fun isEmpty(): Boolean {
    // Non-empty only when both forms are set, e.g. (5, "") is empty.
    if (roomId != null && roomId != 0 && roomIdStr?.isNotEmpty() == true)
        return false
    return true
}
}
