/*
 * Addresses, show durations and switches for room feedback dialogs and cards. The Lynx templates
 * have defaults, while the web addresses start empty.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class RoomFeedbackConfig {
    @SerializedName("room_feedback_dialog_lynx_url")
    var feedbackDialogLynxUrl: String = "https://source.example/obj/source/webcast/mono/lynx/lynx_community/template/pages/feed_feedbackcard/template.js"

    @SerializedName("room_feedback_dialog_web_url")
    var feedbackDialogWebUrl: String = ""

    @SerializedName("room_bottom_right_card_lynx_url")
    var bottomRightCardLynxUrl: String = "https://source.example/obj/source/webcast/mono/lynx/lynx_community/template/pages/feed_questioncard/template.js"

    @SerializedName("room_bottom_right_card_web_url")
    var bottomRightCardWebUrl: String = ""

    /**
     * Durations and switches are nullable, so an explicit JSON null reaches callers as null
     * instead of 30 or false.
     */
    @SerializedName("room_bottom_dialog_show_duration")
    var bottomDialogShowDuration: Long? = 30

    @SerializedName("room_top_dialog_show_duration")
    var topDialogShowDuration: Long? = 30

    @SerializedName("room_bottom_card_show_duration")
    var bottomCardShowDuration: Long? = 30

    @SerializedName("room_bottom_right_card_show_duration")
    var bottomRightCardShowDuration: Long? = 30

    /**
     * All three switches default to false, so the feature stays off until the JSON turns it on.
     */
    @SerializedName("feature_enable")
    var featureEnable: Boolean? = false

    @SerializedName("click_close_to_show_enable")
    var clickCloseToShowEnable: Boolean? = false

    @SerializedName("slide_to_show_enable")
    var slideToShowEnable: Boolean? = false
}
