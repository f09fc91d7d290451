/*
 * Holds three optional string lists read from JSON. Each list stays null when its key is missing,
 * so readers must check for null.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

data class BackRoomListSettingConfig(
    @SerializedName("black_list")
    var blackList: List<String>? = null,
    @SerializedName("multi_list")
    var multiList: List<String>? = null,
    @SerializedName("single_list")
    var singleList: List<String>? = null
)
