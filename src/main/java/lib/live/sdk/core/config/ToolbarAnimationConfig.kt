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

    /**
     * The gift toolbar button's coordinated animation (GiftToolbarButton): the cycle length (ms)
     * for a viewer who follows the anchor and for one who doesn't, the length of one play (ms),
     * and the display style (1 is forced in rooms with goods).
     */
    @SerializedName("followed_cycle_duration")
    var followedCycleDuration: Long = 8000L

    @SerializedName("unfollow_cycle_duration")
    var unFollowCycleDuration: Long = 8000L

    @SerializedName("animation_duration")
    var animationDuration: Long = 3000L

    @SerializedName("display_style")
    var displayStyle: Int = 0

    /** The delay (ms) of the gift button's animation after a follow (ToolbarAnimationAction). */
    @SerializedName("gift_guide_follow_show_delay")
    var giftGuideFollowShowDelay: Long = 10000L

    companion object {
        @JvmStatic
        fun isEnabled(): Boolean = LiveConfigSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMATION_CONFIG.value?.enable == true

        /**
         * The plain animated gift button (no follow-dependent cycle): the coordinated animation is
         * off and no coordinated style (live_toolbar_coordinary_animaiton_style) is set.
         */
        @JvmStatic
        fun isDefaultStyle(): Boolean =
            !isEnabled() && com.bytedance.android.livesdk.config.LiveSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMAITON_STYLE.value == 0
    }
}
