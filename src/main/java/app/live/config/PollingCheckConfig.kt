/*
 * Polling check is off by default, with an interval of 0 unless configured.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 轮询检查配置
 */
class PollingCheckConfig {
    @SerializedName("enable")
    public var enabled = false

    /** 轮询检测的间隔 */
    @SerializedName("check_interval")
    public var checkInterval = 0L
}
