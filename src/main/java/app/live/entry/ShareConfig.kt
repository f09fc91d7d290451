/*
 * Holds a share configuration that Gson fills from JSON, each property bound to the key in its
 * SerializedName, so Kotlin names can change while the keys cannot. Nested objects carry the event
 * names and command-share parameters, and lists and maps stay null when their keys are missing.
 */
package app.live.entry

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class ShareConfig {
    @SerializedName("mob_event_map")
    var shareEventMap: ShareEventMap? = null

    @SerializedName("ecom_share_track_params")
    var ecomShareTrackParams: Map<String, String>? = null

    @SerializedName("platform")
    var platform: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("shareChannels")
    var shareChannels: List<Any>? = null

    /**
     * A flag kept as an Int, not a Boolean; an absent key leaves it at 0.
     */
    @SerializedName("hideContacts")
    var hideContacts: Int = 0

    @SerializedName("hideShareItems")
    var hideShareItems: Int = 0

    @SerializedName("shareitems")
    var shareItems: List<String>? = null

    @SerializedName("qrcode")
    var qrcode = 0

    @SerializedName("needLogin")
    var needLogin: Boolean = false

    @SerializedName("pic_url")
    var picUrl: String? = null

    @SerializedName("bg_url")
    var bgUrl: String? = null

    @SerializedName("ui_extra")
    var uiExtra: String? = null

    @SerializedName("awe_type")
    var aweType: String? = null

    @SerializedName("msg_track")
    var msgTrack: String? = null

    @SerializedName("hint")
    var hint: String? = null

    @SerializedName("web_url_v2")
    var webUrlV2: String? = null

    @SerializedName("web_url_v2_version")
    var webUrlV2Version: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("item_id")
    var itemId: String? = null

    @SerializedName("logParams")
    var logParams: Map<String, String>? = null

    /**
     * Stays 0 when the JSON has no room_id.
     */
    @SerializedName("room_id")
    var roomId: Long = 0

    @SerializedName("command_share_params")
    var commandShareParams: ShareObjectParams? = null

    /**
     * The no-arg constructor sets an empty default, but Gson writes a JSON null through
     * reflection, so this non-null type can still end up holding null.
     */
    @SerializedName("tips")
    var tips: String = ""

    @SerializedName("innerUrl")
    var innerUrl: String = ""

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
