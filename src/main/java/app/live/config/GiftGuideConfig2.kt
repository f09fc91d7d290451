/*
 * Gson-bound settings for the comment-area gift guide: an off-by-default switch, caps on daily
 * displays and on untapped showings, a price-range list of 0, 100 and 1000, and background and
 * animation resource lists that start empty.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class GiftGuideConfig2 {

    @SerializedName("enable_comment_gift_guide")
    var enableCommentGiftGuide: Boolean = false //评论区送礼指引

    /**
     * The JSON key reads max_display_time_pre_day, not per_day, and payloads must use that exact
     * key for the value to load.
     */
    @SerializedName("max_display_time_pre_day")
    var maxDisplayTimePerDay: Int = 5 //评论区送礼指引单日展示上限

    @SerializedName("max_no_tap_time")
    var maxNoTapTime: Int = 100 //评论区送礼指引累计未点击次数上限

    @SerializedName("gift_price_range")
    var giftPriceRange: MutableList<Int> = arrayListOf(0, 100, 1000) //评论区送礼指引过滤区间

    @SerializedName("gift_guide_bg_list")
    var giftGuideBgList: MutableList<String> = arrayListOf() //评论区送礼指引banner背景图资源列表

    @SerializedName("gift_guide_anim_list")
    var giftGuideAnimList: MutableList<String> = arrayListOf() //评论区送礼指引banner动画资源列表

}
