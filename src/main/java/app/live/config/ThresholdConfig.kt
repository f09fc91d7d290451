package app.live.config

import com.google.gson.annotations.SerializedName

// 阈值配置
class ThresholdConfig {
    /** 时间阈值，单位毫秒，默认10分钟 */
    @SerializedName("time_threshold")
    var timeThreshold = 10 * 60 * 1000

    /** 数量阈值，默认1000条 */
    @SerializedName("count_threshold")
    var countThreshold = 1000
}
