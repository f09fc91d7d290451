package app.player.bitrate.config

import app.player.bitrate.filter.BitrateAlgorithm
import com.google.gson.annotations.SerializedName

/** 默认档位配置 */
data class BitrateConfig(
    /** 挑选算法 */
    @SerializedName("bit_rate_algorithm")
    val algorithm: Int = BitrateAlgorithm.UNDEFINED.value,
    /** 设备能做的最大的分辨率档位 */
    @SerializedName("device_support_max_resolution")
    val deviceSupportMaxResolution: Int = 720,
    @SerializedName("enable_vertical_video_opt")
    val enableVideoVerticalOpt: Boolean = false,
)
