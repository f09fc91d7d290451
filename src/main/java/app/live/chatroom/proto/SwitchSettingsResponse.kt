/*
 * Holds the list of switch settings found under the settings key.
 */
package app.live.chatroom.proto

import com.google.gson.annotations.SerializedName

class SwitchSettingsResponse {
    @SerializedName("settings")
    var settings: List<SwitchSetting>? = null
}
