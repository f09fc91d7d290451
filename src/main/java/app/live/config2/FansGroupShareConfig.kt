/*
 * Carries fans-group share settings parsed by Gson: image addresses for the panel and the IM card,
 * display counts, panel texts and an animation interval. Each has a built-in default that is used
 * when its key is missing.
 */
package app.live.config2

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class FansGroupShareConfig {
    @SerializedName("panel_resource_url")
    var panelResourceUrl: String = "https://cdn3.example/obj/live-android/fans_group_share_resource_panel.png"

    @SerializedName("im_resource_url")
    var imResourceUrl: String = "https://cdn3.example/obj/live-android/fans_group_share_resource_im.png"

    /**
     * This whole-live count defaults to 2 and is stored apart from the bubble cap below; this
     * class does not tie the two counts together.
     */
    @SerializedName("show_count_whole_live")
    var showCountWholeLive: Int = 2

    @SerializedName("bubble_show_max_count")
    var bubbleShowMaxCount: Int = 3//气泡总次数

    @SerializedName("panel_placeholder_text")
    var panelPlaceholderText: String = "快来直播间和pk主播一起玩耍吧"

    @SerializedName("panel_title_text")
    var panelTitleText: String = "已为你选中粉丝群，一键召唤粉丝"

    @SerializedName("share_animation_interval")
    var shareAnimationInterval: Int = 10

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
