/*
 * Response model holding the parsed list of StampItem entries.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName

class StampListModel : BaseModel() {
    @SerializedName("stamps")
    var stamps: List<StampItem>? = null

}
