/*
 * Timings and limits for gift guidance and follow prompts. The companion holds checks that group
 * values of the toolbar animation style setting.
 */
package app.live.config

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.google.gson.annotations.SerializedName

class GiftGuideConfig {

    @SerializedName("follow_waiting_time")
    var followWaitingTime = 60000L

    @SerializedName("follow_max_times")
    var followMaxTimes = 5

    @SerializedName("gift_guide_follow_show_delay")
    var giftGuideFollowShowDelay = 10000L

    /**
     * Computed once at construction from followWaitingTime's default, giving 70000. It relies on
     * followWaitingTime being declared above it. A parsed follow_waiting_time does not change this
     * value; only its own key does.
     */
    @SerializedName("gift_guide_unfollow_show_delay")
    var giftGuideUnfollowShowDelay = 10000L + followWaitingTime

    @SerializedName("gift_guide_loop_time")
    var giftGuideLoopTime = 10000L

    @SerializedName("gift_guide_max_times")
    var giftGuideMaxTimes = 10

    @SerializedName("gift_webp_url")
    var giftWebpUrl = "https://images.example/client-static-resource/gift_motion.webp~tplv-obj.image"

    @SerializedName("ec_shop_cart_loop_time")
    var ecShopCartLoopTime = 10000L

    /**
     * Each check reads the style setting anew on every call. The checks overlap: style 4 passes
     * both isStyle1Or4Or5 and isStyle2Or4, and style 5 passes both isStyle3Or5 and isStyle1Or4Or5.
     */
    companion object {
        fun isStyle3Or5(): Boolean {
            return LiveSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMAITON_STYLE.value == 3 || LiveSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMAITON_STYLE.value == 5
        }

        fun isStyle1Or4Or5(): Boolean {
            return LiveSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMAITON_STYLE.value == 1 || LiveSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMAITON_STYLE.value == 4 || LiveSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMAITON_STYLE.value == 5
        }

        fun isStyle2Or4(): Boolean {
            return LiveSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMAITON_STYLE.value == 2 || LiveSettingKeys.LIVE_TOOLBAR_COORDINARY_ANIMAITON_STYLE.value == 4
        }
    }
}
