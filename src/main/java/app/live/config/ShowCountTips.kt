/*
 * Default intro text and image addresses for the two viewer-count display choices, cumulative
 * views and online users. Gson replaces any of the four values whose key is present.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class ShowCountTips {

    @SerializedName("pv_count_intro")
    var pvCountIntro = "选择「看播人数」后，直播间右上角位置将展示本场直播间累计看播人次，主播依然可以在左上角看到实时在线人数。"

    @SerializedName("pv_count_url")
    var pvCountUrl = "http://static.example/obj/webcast/garvinia_preview_choose_to_show_pv_count.png"

    @SerializedName("uv_count_intro")
    var uvCountIntro = "选择「在线人数」后，直播间右上角位置将展示实时在直播间内的用户数量，直播贡献榜前三名的用户头像将展示在右上方。"

    @SerializedName("uv_count_url")
    var uvCountUrl = "http://static.example/obj/webcast/garvinia_preview_choose_to_show_uv_count.png"
}
