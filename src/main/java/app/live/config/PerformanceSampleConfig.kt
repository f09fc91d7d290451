package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * Gson-mapped performance sampling thresholds. Every number defaults to zero and both uid sets
 * default to empty.
 */
class PerformanceSampleConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @SerializedName("cpu_rate")
    var cpuRate: Double = 0.0

    @SerializedName("avg_fps")
    var avgFps: Float = 0f

    @SerializedName("pss_app_usage")
    var pssAppUsage: Long = 0

    @SerializedName("gpu_usage")
    var gpuUsage: Float = 0f

    @SerializedName("at_least_time")
    var atLeastTime: Int = 0

    /** 主播 uid 列表 */
    @SerializedName("anchor_uid_list")
    var anchorUidList: Set<Long> = emptySet()

    /** 观众 uid 列表 */
    @SerializedName("audience_uid_list")
    var audienceUidList: Set<Long> = emptySet()
}
