/*
 * Response model with one total count, left at 0 when the key is absent.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName

class RoomTotalModel : BaseModel() {
    @SerializedName("total")
    var total = 0

}
