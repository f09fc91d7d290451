/*
 * Gson-bound PK animation settings: webp animation URLs for the score fog and card prepare
 * effects, and a switch that disallows other stickers, defaulting to true.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class PkAnimConfig {

    /**
     * 分数遮罩动效
     */
    @SerializedName("live_pk_score_fog_anim")
    var scoreFogAnim = "http://static-cdn.example/obj/live-android/pk_teamtask_card_mystery_anim.webp"
    /**
     * 卡片准备动效
     */
    @SerializedName("live_pk_prank_card_prepare_anim")
    var prepareCardAnim = "http://static-cdn.example/obj/live-android/pk_teamtask_card_transition_anim3.webp"
    /**
     * 是否禁用其它贴纸，默认为 true
     */
    @SerializedName("live_disallow_using_other_sticker")
    var disallowOtherSticker = true
}
