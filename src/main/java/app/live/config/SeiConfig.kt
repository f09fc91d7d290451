package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 直播SEI配置
 */
class SeiConfig {

    /**
     * 是否开启主播端 SEI
     */
    @SerializedName("anchor_sei_enable")
    var anchorSeiEnable = 0

    /**
     * 观众端预拉流策略
     */
    @SerializedName("audience_preload_stategy")
    var audiencePreloadStrategy = 2

    /**
     * 主播端 SEI 发送间隔
     */
    @SerializedName("anchor_sei_internal")
    var anchorSeiInterval = 3L
}
