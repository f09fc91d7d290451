/*
 * Mini game SEI message settings parsed by Gson: enabled by default, with a hide delay of 60 and a
 * hide count of 10 when the keys are absent.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * 小游戏SEI消息配置
 */
data class MiniGameSEIConfig(
        @SerializedName("enable")
        val enable: Boolean = true,
        @SerializedName("sei_msg_delay_hide_duration")
        val delayHideDuration: Int = 60,
        @SerializedName("sei_msg_hide_times")
        val hideTimes: Int = 10
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
