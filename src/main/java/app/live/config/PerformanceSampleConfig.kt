/*
 * Performance sampling values filled by Gson. @JvmField exposes them as plain fields, so Java code
 * reads them without getters. Every number defaults to zero and both uid sets default to empty.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class PerformanceSampleConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @JvmField
    @SerializedName("cpu_rate")
    var cpuRate: Double = 0.0

    @JvmField
    @SerializedName("avg_fps")
    var avgFps: Float = 0f

    @JvmField
    @SerializedName("pss_app_usage")
    var pssAppUsage: Long = 0

    @JvmField
    @SerializedName("gpu_usage")
    var gpuUsage: Float = 0f

    @JvmField
    @SerializedName("at_least_time")
    var atLeastTime: Int = 0

    /** 主播 uid 列表 */
    @JvmField
    @SerializedName("anchor_uid_list")
    var anchorUidList: Set<Long> = emptySet()

    /** 观众 uid 列表 */
    @JvmField
    @SerializedName("audience_uid_list")
    var audienceUidList: Set<Long> = emptySet()
}
