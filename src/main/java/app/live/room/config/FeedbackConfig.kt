/*
 * Holds feedback thresholds and switches read through Gson, where each SerializedName gives the
 * JSON key. The class has a no-argument constructor, so any key missing from the JSON keeps the
 * initializer value shown here.
 */
package app.live.room.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * 反馈配置类
 */
class FeedbackConfig {

    @SerializedName("bad_feedback_threshold_count")
    var badFeedbackThresholdCount: Int = 2

    @SerializedName("weak_frequency_control_threshold_count")
    var weakFrequencyControlThresholdCount: Int = 2

    @SerializedName("close_dialog_max_show_count")
    var closeDialogMaxShowCount: Int = 2

    @SerializedName("close_button_style")
    var closeButtonStyle: Int = 0

    @SerializedName("support_user_close_dialog")
    var supportUserCloseDialog: Boolean = true

    @SerializedName("support_weak_frequency_control_limit")
    var supportWeakFrequencyControlLimit: Boolean = true

    @SerializedName("weak_frequency_control_max_count")
    var weakFrequencyControlMaxCount: Int = 3

    /**
     * Typed as Any, so Gson fills it with generic values such as maps, strings or numbers rather
     * than instances of a specific class.
     */
    @SerializedName("tab_config")
    var tabConfig: MutableList<Any> = mutableListOf()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
