/*
 * Texts and timing for wearing and taking off the suit. There are two toasts saying the change
 * applies after re-entering the room, two loading labels and a loading duration of 5000. Each
 * value is replaced only by its own JSON key.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * 神秘人套装配置
 */
class InvisibleGiftConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /** 穿戴套装后 toast 文案 */
    @SerializedName("invisible_wear_fail_toast")
    var wearFailToast: String = "已穿戴神秘人套装，退出重进直播间后生效"
    /** 脱下套装后 toast 文案 */
    @SerializedName("invisible_drop_fail_toast")
    var dropFailToast: String = "已脱下神秘人套装，退出重进直播间后生效"
    /** loading 动效需要维持的时间 */
    @SerializedName("invisible_loading_time")
    var loadingTime: Long = 5000
    /** 穿戴时 loading 提示文字 */
    @SerializedName("invisible_wear_loading_tv")
    var wearLoadingText: String = "套装穿戴中"
    /** 脱下时 loading 提示文字 */
    @SerializedName("invisible_drop_loading_tv")
    var dropLoadingText: String = "套装脱下中"
}
