package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 主播录屏直播互动配置
 */
class SytaToScreencastConfig {
    /** 是否显示录屏直播标识 */
    @SerializedName("live_screencast_link_mic_show_icon")
    var showIcon: Boolean = false

    /** 主播麦克风默认音量 */
    @SerializedName("live_screencast_link_mic_anchor_volume")
    var anchorVolume: Int = 80
}
