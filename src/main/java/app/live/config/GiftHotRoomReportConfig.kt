package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * The live_gift_report_hot_room_event setting: whether an anchor's room reports its performance
 * (device temperature, fps, gift queue sizes) and every how many seconds (GiftPanelViewModel's
 * timer). Off by default.
 */
class GiftHotRoomReportConfig {
    @SerializedName("is_open_report")
    var isOpenReport: Boolean = false

    @SerializedName("interval")
    var interval: Long = 60L
}
