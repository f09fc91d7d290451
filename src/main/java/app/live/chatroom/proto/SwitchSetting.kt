/*
 * Models one switch setting as an integer key and a value that holds a status and extra text.
 * Enums list the known key and status codes.
 */
package app.live.chatroom.proto

import com.google.gson.annotations.SerializedName

class SwitchSetting {
    @SerializedName("key")
    var key: Int? = null

    @SerializedName("value")
    var value: SwitchValue? = null

    class SwitchValue {
        @SerializedName("status")
        var status: Int? = null

        @SerializedName("extra")
        var extra: String? = null
    }

    data class MicDressButton(
        @SerializedName("switch")
        val switch: Int? = 3
    )

    /**
     * Each entry carries its own integer code, and the codes have gaps, so match on value rather
     * than ordinal.
     */
    enum class SettingStatus(var value: Int) {
        SETTING_UNSET(0),
        SETTING_OPEN(1),
        SETTING_OFF(2),
        SETTING_DELEGATED_TO_EVERYONE(50)
    }

    enum class SwitchKey(var value: Int) {
        UNKOWN(0),
        ENABLE_DELEGATED_TO_FRIENDS(1),
        ENABLE_DELEGATED_TO_FRIENDS_ACQUAINTANCE(2),
        ENABLE_FASTMATCH_SHAKE(3),
        LIVE_ROOM_FORBIDDEN_SHAKE(4),
        ENABLE_MIC_DRESS_BUTTON(7)
    }
}
