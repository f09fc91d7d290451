/*
 * Gson-bound voice-linking options in which a master switch gates each feature switch. Each query
 * method returns true only when both the master switch and its own sub-switch are true. The master
 * and result switches default to false and the others to true, so with default values every query
 * returns false.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

/**
 * 语音连麦优化总配置
 *
 */
class VoiceLinkingConfig {
    /**
     * 语音连麦优化总开关（总开关和子开关一起控制模块的开关）
     */
    @SerializedName("total_opt_enable")
    var totalOptEnable = false

    /**
     * 结果页优化子功能开关
     */
    @SerializedName("result_opt_enable")
    var resultOptEnable = false

    /**
     * KTV 连麦功能开关
     */
    @SerializedName("ktv_enable")
    var ktvEnable = true

    /**
     * 滑动优化功能开关
     */
    @SerializedName("slide_opt_enable")
    var slideOptEnable = true

    /**
     * 语音房摇一摇匹配功能开关
     */
    @SerializedName("shake_match_enable")
    var shakeMatchEnable = true

    /**
     * 快速匹配连麦动画链接
     */
    @SerializedName("fast_match_linking_anim_url")
    var fastMatchLinkingAnimUrl =
        "https://" + "static-cdn.example" + "/obj/live-android/garvinia_voice_linking_anim.webp"

    /**
     * 判断是否开启 KTV连麦间
     */
    fun isKtvLinkingEnabled(): Boolean {
        // For example, master true and ktv true give true, while master false gives false whatever
        // ktvEnable holds.
        return totalOptEnable && ktvEnable
    }

    /**
     * 判断结果页优化功能是否开启
     */
    fun isResultOptEnabled(): Boolean {
        return totalOptEnable && resultOptEnable
    }

    /**
     * 判断是否开启：语音房摇一摇自动连麦
     */
    fun isShakeMatchEnabled(): Boolean {
        return totalOptEnable && shakeMatchEnable
    }
}
