/*
 * Frame sampling is off by default; when it is on, collection runs every 30,000 ms over a 500 ms
 * window.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 帧采样配置
 */
class FrameSampleConfig {
    @SerializedName("enable")
    var enabled = false

    // 收集时间间隔 毫秒
    @SerializedName("collect_interval")
    var collectInterval = 30 * 1000

    // 收集时间窗口 毫秒
    @SerializedName("collect_window")
    var collectWindow = 500
}
