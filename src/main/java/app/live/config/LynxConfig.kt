/*
 * Gson-bound Lynx entry settings: an sslocal scheme wrapping a percent-encoded template URL, a
 * visibility switch that is on by default, and a frequency-control duration that defaults to 2000.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class LynxConfig {
    /**
     * Lynx 跳转链接
     */
    @SerializedName("lynx_url")
    var lynxUrl = "sslocal://webcast_lynxview?url=https%3A%2F%2Fsource-cdn.example%2Fobj%2Fresource-store%2F10181%2Fgecko%2Fresource%2Frevenue_gift_panel%2Fpages%2Ftask_touch%2Ftemplate.js"

    /**
     * 是否展示 Lynx 入口
     */
    @SerializedName("lynx_enable")
    var lynxEnable = true

    /**
     * 频控时长
     */
    @SerializedName("lynx_freq_duration")
    var lynxFreqDuration = 2000
}
