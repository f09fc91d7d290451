/*
 * Reads the digg config switches: the audience double-like AB test is checked again on every call.
 * The tap animation, login page and haptic feedback flags are read once, when the object is first
 * used.
 */
package digg.config

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

object DiggSettings {
    /**
     * 双赞 AB 实验是否开启
     */
    fun isAudienceDiggAbTestEnabled() = LiveConfigSettingKeys.LIVE_LIKE_AUDIENCE_DIGG_AB_TEST.value > 0

    /**
     * Anchor Tap Anim Enable
     */
    @JvmField
    val isTapAnimEnabled =
        LiveConfigSettingKeys.LIVE_DIGG_ANCHOR_TAP_ANIM_ENABLE.value as Boolean

    /**
     * 点赞使用非弹窗登录态
     */
    @JvmField
    val isCallLoginPageEnabled: Boolean =
        LiveConfigSettingKeys.LIVE_DIGG_CALL_LOGIN_PAGE_ENABLE.value as Boolean

    /**
     * Like the two flags above, the setting value is cast directly to Boolean.
     */
    @JvmField
    val isHapticFeedbackEnabled: Boolean =
        LiveConfigSettingKeys.LIVE_DIGG_HAPTIC_FEEDBACK_SETTING_ENABLE.value as Boolean
}
