package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * The schemas encode a page URL inside their query, so edits must keep its percent-encoding.
 */
class KtvSchemaConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    /** 是否开启观众侧点歌中心页悬浮入口（命中实验） */
    @SerializedName("audience_enabled")
    var audienceEnabled: Boolean = false
    /** 是否开启观众侧点歌中心页悬浮入口（未命中实验） */
    @SerializedName("audience_not_hit_enabled")
    var audienceNotHitEnabled: Boolean = false

    /**
     * anchorEnabled defaults to false.
     */
    @SerializedName("anchor_enabled")
    var anchorEnabled: Boolean = false

    /** Whether the singing hot rank is on in linked rooms. */
    @SerializedName("enabled")
    var enabled: Boolean = false

    /** Whether the singing hot rank runs at all in rooms that are not linked. */
    @SerializedName("hot_rank_active")
    var hotRankActive: Boolean = false

    /** Turns the hot rank on in unlinked rooms even without the anchor's AB flag. */
    @SerializedName("force_hot_rank")
    var forceHotRank: Boolean = false

    @SerializedName("week_schema")
    var weekSchema: String = "sslocal://webcast_lynxview?type=popup&gravity=bottom&height=450&load_taro=0&url=https%3A%2F%2Fs3.example%2Fies%2Flive%2Fwebcast_native_lynx_app%2Fpages%2Fktv%2Fweek%2Ftemplate.js"

    @SerializedName("single_schema")
    var singleSchema: String = "sslocal://webcast_lynxview?type=popup&gravity=bottom&height=450&load_taro=0&url=https%3A%2F%2Fs3.example%2Fies%2Flive%2Fwebcast_native_lynx_app%2Fpages%2Fktv%2Fsingle%2Ftemplate.js"

    /**
     * This default URL is built with http, not https.
     */
    @SerializedName("hot_icon_webp_url")
    var hotIconWebpUrl: String = "http://" + "cdn.example" + "/obj/live-android/fire_lv3.webp"
}
