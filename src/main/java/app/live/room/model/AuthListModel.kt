/*
 * Response model holding the untyped webcast_auth_list array read from JSON.
 */
package app.live.room.model

import com.google.gson.annotations.SerializedName

class AuthListModel : BaseModel() {
    @SerializedName("webcast_auth_list")
    var webcastAuthList: List<Any>? = null

}
