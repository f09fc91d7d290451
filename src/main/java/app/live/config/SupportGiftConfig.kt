/*
 * Gson-bound support-gift guide switches for the in-room guide, the first-show room guide and the
 * episode page guide, all three defaulting to true when their keys are absent.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class SupportGiftConfig {
    /**
     * 直播间内送礼指引（支持礼物）
     * 默认开启
     */
    @SerializedName("vs_live_support_gift")
    var liveSupportGift = true

    /**
     * 首投直播间内送礼指引（支持礼物）
     * 默认开启
     */
    @SerializedName("vs_first_show_support_gift")
    var firstShowSupportGift = true

    /**
     * 单集页送礼指引（支持礼物）
     * 默认开启
     */
    @SerializedName("vs_episode_support_gift")
    var episodeSupportGift = true
}
