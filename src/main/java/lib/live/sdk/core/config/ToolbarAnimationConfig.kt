package lib.live.sdk.core.config

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.google.gson.annotations.SerializedName

/**
 * Setting value of LIVE_TOOLBAR_COORDINARY_ANIMATION_CONFIG: the follow-button pulse that
 * OvalFollowWidget plays once after delayMillis, for at most maxCountPerDay different anchors a day.
 */
class ToolbarAnimationConfig {
    @SerializedName("enable")
    var enable: Boolean = false

    @SerializedName("delay_millis")
    var delayMillis: Long = 3000L

    @SerializedName("max_count_per_day")
    var maxCountPerDay: Int = 3

    companion object {
        @JvmStatic
        fun isEnabled(): Boolean = LiveConfigSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMATION_CONFIG.value?.enable == true
    }
}
