/*
 * Gson-mapped settings for two feedback surfaces, the room bottom bar and the public screen. Each
 * surface has a Lynx template address, a web address that starts empty, and a show duration. Two
 * preview durations sit alongside them.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class BottomFeedbackConfig {

    @SerializedName("room_bottom_bar_with_icon")
    var roomBottomBarWithIcon = false

    @SerializedName("room_bottom_lynx_url")
    var roomBottomLynxUrl =
        "https://static.example/obj/internal/webcast/mono/lynx/lynx_community/template/pages/bottom_feedback/template.js"

    /**
     * Starts empty, so only a JSON value supplies a web address here.
     */
    @SerializedName("room_bottom_web_url")
    var roomBottomWebUrl = ""

    @SerializedName("room_bottom_show_duration")
    var roomBottomShowDuration = 30L

    /**
     * The Kotlin names use torlaRex while the JSON keys say public_screen. Gson matches on the
     * serialized name alone.
     */
    @SerializedName("public_screen_lynx_url")
    var torlaRexLynxUrl =
        "https://static.example/obj/internal/webcast/mono/lynx/lynx_community/template/pages/discuss_feedback/template.js"

    @SerializedName("public_screen_web_url")
    var torlaRexWebUrl = ""

    @SerializedName("public_screen_show_duration")
    var torlaRexShowDuration = 30L

    @SerializedName("preview_bottom_bar_show_duration")
    var previewBottomBarShowDuration = 30L

    @SerializedName("preview_bottom_component_show_duration")
    var previewBottomComponentShowDuration = 30L
}
