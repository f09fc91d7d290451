/*
 * Two Gson-mapped integer switches, for security signs and progress optimization, both defaulting
 * to 0 when the server omits them. They are stored as Int, so the JSON must carry numbers, and a
 * true or false there makes Gson fail.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * 游戏安全签名与进度优化配置
 */
data class GameSecuritySignProgressConfig(
        @SerializedName("enable_security_signs")
        val enableSecuritySigns: Int = 0,
        @SerializedName("enable_progress_optimization")
        val enableProgressOptimization: Int = 0
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
